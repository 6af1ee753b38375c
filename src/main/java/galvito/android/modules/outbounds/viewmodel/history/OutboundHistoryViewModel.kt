/*
 * Drives the outbound history screen, which has a pending and a collected paged list driven by
 * search queries, and also handles intents for selection, batch loading and signature lookup.
 * fetchPending and fetchCollected write queries into two StateFlows. Each StateFlow feeds its own
 * pipeline, which debounces the query, drops repeats, restarts interactor paging for each new
 * query, caches the pages in viewModelScope and exposes them as LiveData. Intents are answered
 * with RxJava Observables, which are converted to a Flow for the base class. onSignature reads the
 * current view state, so its result depends on what the reducer has already stored.
 */
package galvito.android.modules.outbounds.viewmodel.history

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.BaseIntentViewModel
import com.galvito.core.ui.lists.ViewState
import com.galvito.coroutine.utils.throttleFirst
import com.galvito.reporting.crash.reportError

import galvito.android.modules.outbounds.domain.OutboundHistoryInteractor
import galvito.android.modules.outbounds.model.OutboundHistoryItem
import galvito.android.modules.outbounds.mvi.history.BatchType
import galvito.android.modules.outbounds.mvi.history.OutboundHistoryIntent
import galvito.android.modules.outbounds.mvi.history.OutboundHistoryReducer
import galvito.android.modules.outbounds.mvi.history.OutboundHistoryResult
import galvito.android.modules.outbounds.mvi.history.OutboundHistoryViewState

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow

import timber.log.Timber

@HiltViewModel
class OutboundHistoryViewModel @Inject constructor(
    private val interactor: OutboundHistoryInteractor,
    reducer: OutboundHistoryReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher,
) : BaseIntentViewModel<OutboundHistoryResult, OutboundHistoryViewState, OutboundHistoryIntent>(
    reducer = reducer,
    analyticsService = analyticsService,
    dispatcher = dispatcher,
) {
    override val initialState = lazy { OutboundHistoryViewState() }

    /**
     * Both query flows start as an empty string, so the first collection pages with an empty query
     * once the 500 ms debounce has passed.
     */
    private val queryPendingChannel = MutableStateFlow("")
    private val queryCollectedChannel = MutableStateFlow("")

    /**
     * If "a", "ab" and "abc" arrive within 500 ms, only "abc" reaches the interactor, and a later
     * repeat of "abc" is dropped by distinctUntilChanged. transformLatest cancels the paging flow
     * of the previous query. If an error reaches catch, it is reported and the flow then
     * completes, so this LiveData stops updating.
     */
    val pagedPendingHistory: LiveData<PagingData<OutboundHistoryItem>> =
        queryPendingChannel
            .debounce(500)
            .distinctUntilChanged()
            .transformLatest { query ->
                Timber.i("got new query $query")
                emitAll(
                    interactor
                        .getPendingHistory(query)
                        .throttleFirst(500)
                )
            }.cachedIn(viewModelScope)
            .catch { error: Throwable -> reportError(error) }
            .asLiveData()

    /**
     * This is the same pipeline as the pending list, fed by its own query flow, so the two lists
     * debounce, cache and fail independently of each other.
     */
    val pagedCollectedHistory: LiveData<PagingData<OutboundHistoryItem>> =
        queryCollectedChannel
            .debounce(500)
            .distinctUntilChanged()
            .transformLatest { query ->
                emitAll(
                    interactor
                        .getCollectedHistory(query)
                        .throttleFirst(500)
                )
            }.cachedIn(viewModelScope)
            .catch { error: Throwable -> reportError(error) }
            .asLiveData()

    /**
     * Every branch yields an Observable, and asFlow converts the chosen one once. ParcelSelected
     * emits a single result without calling the interactor.
     */
    override fun handleIntent(intent: OutboundHistoryIntent): Flow<OutboundHistoryResult> = when (intent) {
        is OutboundHistoryIntent.CollectedSelected -> onCollectedSelected(intent)
        is OutboundHistoryIntent.PendingSelected -> onPendingSelected(intent)
        is OutboundHistoryIntent.FetchBatch -> onFetchBatch(intent)
        is OutboundHistoryIntent.ParcelSelected ->
            Observable.just<OutboundHistoryResult>(
                OutboundHistoryResult.SelectedParcel(
                    intent.parcelId,
                    intent.type
                )
            )
        OutboundHistoryIntent.Signature -> onSignature()
    }.asFlow()

    /**
     * A StateFlow ignores a value equal to its current one, so resending the same query does not
     * restart paging.
     */
    fun fetchPending(query: String) {
        try {
            queryPendingChannel.value = query
        } catch (e: Exception) {
            reportError(e)
        }
    }

    fun fetchCollected(query: String) {
        try {
            queryCollectedChannel.value = query
        } catch (e: Exception) {
            reportError(e)
        }
    }

    /**
     * A signature is fetched only when the batch is Loaded and its first item has a signatureId.
     * An unloaded batch, an empty list or a null id falls through to GenericError. The explicit
     * map type widens the Observable so that both sides of the elvis operator share the
     * OutboundHistoryResult type.
     */
    private fun onSignature(): Observable<OutboundHistoryResult> {
        val batch = viewStateFlow.value
            .batch as? ViewState.Loaded

        return batch?.data?.firstOrNull()?.signatureId?.let { signatureId ->
            interactor
                .getSignature(signatureId)
                .map<OutboundHistoryResult> { OutboundHistoryResult.Signature(it) }
        } ?: Observable.just(OutboundHistoryResult.GenericError)
    }

    private fun onPendingSelected(intent: OutboundHistoryIntent.PendingSelected): Observable<OutboundHistoryResult> =
        Observable.just(OutboundHistoryResult.SelectedPendingItem(intent.batchId))

    private fun onCollectedSelected(intent: OutboundHistoryIntent.CollectedSelected): Observable<OutboundHistoryResult> =
        Observable.just(OutboundHistoryResult.SelectedCollectedItem(intent.batchId))

    /**
     * The batch type selects the interactor call, and since this when has no else, it must list
     * every BatchType.
     */
    private fun onFetchBatch(intent: OutboundHistoryIntent.FetchBatch): Observable<OutboundHistoryResult> = when (intent.type) {
        BatchType.PENDING -> interactor.getPendingBatch(intent.batchId)
        BatchType.COLLECTED -> interactor.getCollectedBatch(intent.batchId)
    }
}
