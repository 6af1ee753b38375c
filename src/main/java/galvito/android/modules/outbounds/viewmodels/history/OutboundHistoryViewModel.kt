/*
 * Runs the outbound history screen on two paths that work side by side. Intents become Observables
 * of results, which the base class folds into OutboundHistoryViewState. Separately, the pending
 * and collected search queries live in two state flows, and each one drives its own paged LiveData
 * list. fetchPending and fetchCollected write queries into those flows. The signature lookup reads
 * the batch that the reducer has already placed in the current view state, so FetchBatch has to
 * load first for it to find anything.
 */
package galvito.android.modules.outbounds.viewmodels.history

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import galvito.android.coroutines.throttleFirst
import galvito.android.data.entities.rest.outbound.AugmentedOutboundParcelDto
import galvito.android.modules.base.BaseIntentViewModel
import galvito.android.modules.base.lists.ViewState
import galvito.android.modules.outbounds.domain.OutboundHistoryInteractor
import galvito.android.modules.outbounds.intents.history.BatchType
import galvito.android.modules.outbounds.intents.history.OutboundHistoryIntent
import galvito.android.modules.outbounds.intents.history.OutboundHistoryReducer
import galvito.android.modules.outbounds.intents.history.OutboundHistoryResult
import galvito.android.modules.outbounds.intents.history.OutboundHistoryViewState
import galvito.android.modules.outbounds.model.OutboundHistoryItem
import galvito.android.utils.logging.reportError

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

import timber.log.Timber

@HiltViewModel
class OutboundHistoryViewModel @Inject constructor(
    internal val interactor: OutboundHistoryInteractor,
    reducer: OutboundHistoryReducer
) : BaseIntentViewModel<OutboundHistoryResult, OutboundHistoryViewState, OutboundHistoryIntent>(reducer) {

    /**
     * Holds the latest pending search query. Because it is a StateFlow, setting a value equal to
     * the current one emits nothing, and each new collector gets the current value first.
     */
    @FlowPreview
    private val queryPendingChannel = MutableStateFlow("")

    @FlowPreview
    private val queryCollectedChannel = MutableStateFlow("")

    /**
     * Waits until the query has been unchanged for 500 ms, so typing "a", "ab", "abc" quickly
     * emits only "abc". flatMapLatest then cancels the previous paging flow and starts a new one
     * for that query. cachedIn keeps the loaded pages in viewModelScope, so a new observer reuses
     * them instead of reloading. catch sits after caching, so it reports an error and ends the
     * stream.
     */
    @FlowPreview
    val pagedPendingHistory: LiveData<PagingData<OutboundHistoryItem>> = queryPendingChannel
        .debounce(500L)
        .distinctUntilChanged()
        .flatMapLatest {
            Timber.i("got new query $it")
            interactor.getPendingHistory(it)
                .throttleFirst(500L)
        }
        .cachedIn(viewModelScope)
        .catch { reportError(it) }
        .asLiveData()

    /**
     * Uses the same pipeline as the pending list, but pulls collected history from the interactor
     * and does no logging.
     */
    @FlowPreview
    val pagedCollectedHistory: LiveData<PagingData<OutboundHistoryItem>> = queryCollectedChannel
        .debounce(500L)
        .distinctUntilChanged()
        .flatMapLatest {
            interactor.getCollectedHistory(it)
                .throttleFirst(500L)
        }
        .cachedIn(viewModelScope)
        .catch { reportError(it) }
        .asLiveData()

    override fun getInitialViewState(): OutboundHistoryViewState =
        OutboundHistoryViewState()

    /**
     * Selection intents are returned as single results built straight from the intent. Only
     * FetchBatch and Signature call the interactor.
     */
    override fun handleIntent(intent: OutboundHistoryIntent): Observable<OutboundHistoryResult> {
        return when (intent) {
            is OutboundHistoryIntent.CollectedSelected -> onCollectedSelected(intent)
            is OutboundHistoryIntent.PendingSelected -> onPendingSelected(intent)
            is OutboundHistoryIntent.FetchBatch -> onFetchBatch(intent)
            is OutboundHistoryIntent.ParcelSelected -> Observable.just(
                OutboundHistoryResult.SelectedParcel(
                    intent.parcelId,
                    intent.type
                )
            )
            OutboundHistoryIntent.Signature -> onSignature()
        }
    }

    /**
     * Setting a new query restarts the pending list once the debounce ends, and repeating the same
     * query does nothing. Any exception is reported here rather than thrown to the caller.
     */
    fun fetchPending(query: String) {
        try {
            queryPendingChannel.value = query
        } catch (error: Exception) {
            reportError(error)
        }
    }

    /**
     * Works like fetchPending, but feeds the collected list.
     */
    fun fetchCollected(query: String) {
        try {
            queryCollectedChannel.value = query
        } catch (error: Exception) {
            reportError(error)
        }
    }

    private fun onSignature(): Observable<OutboundHistoryResult> {
        // Only the first parcel of a Loaded batch supplies the signature id. If the state is not
        // Loaded, the list is empty or the id is null, the result is Nothing.
        return (viewState.value as OutboundHistoryViewState?)
            ?.batch
            ?.let { it as? ViewState.Loaded<List<AugmentedOutboundParcelDto>> }
            ?.data
            ?.firstOrNull()
            ?.signatureId
            ?.let { signatureId ->
                val signature = interactor.getSignature(signatureId)
                // Each emission from the interactor's signature Observable is wrapped as a
                // Signature result.
                signature.map { OutboundHistoryResult.Signature(it) }
            } ?: Observable.just(OutboundHistoryResult.Nothing)
    }

    /**
     * Returns the batch id unchanged, and the reducer decides what selecting it does to the state.
     */
    private fun onPendingSelected(intent: OutboundHistoryIntent.PendingSelected): Observable<OutboundHistoryResult> {
        return Observable.just(
            OutboundHistoryResult.SelectedPendingItem(
                intent.batchId
            )
        )
    }

    private fun onCollectedSelected(intent: OutboundHistoryIntent.CollectedSelected): Observable<OutboundHistoryResult> {
        return Observable.just(
            OutboundHistoryResult.SelectedCollectedItem(
                intent.batchId
            )
        )
    }

    private fun onFetchBatch(intent: OutboundHistoryIntent.FetchBatch): Observable<OutboundHistoryResult> {
        // Chooses the interactor call from the batch type, and both calls take the same batch id.
        return when (intent.type) {
            BatchType.PENDING -> interactor.getPendingBatch(intent.batchId)
            BatchType.COLLECTED -> interactor.getCollectedBatch(intent.batchId)
        }
    }

}
