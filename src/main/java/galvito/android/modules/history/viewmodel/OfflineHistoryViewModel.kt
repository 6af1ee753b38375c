/*
 * Backs the offline history screen by mapping each intent to a stream of effects and by exposing a
 * paged history search that follows the latest query. handleIntent picks an interactor call per
 * intent, and the resulting effects go to the DeepViewModel base together with the reducer. The
 * search is driven by historyQueryFlow: getHistory writes a new SearchModel, and pagedHistory
 * restarts the search for it. getSignature reads the current state, so it only calls the
 * interactor once sessionId and secureCollected are both set.
 */
package galvito.android.modules.history.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.galvito.analytics.AnalyticsService
import com.galvito.coroutine.utils.throttleFirst
import com.galvito.mvi.viewmodel.DeepViewModel
import com.galvito.reporting.crash.reportError

import galvito.android.modules.history.domain.offline.HistorySessionInteractor
import galvito.android.modules.history.domain.offline.OfflineHistoryInteractor
import galvito.android.modules.history.model.ParcelHistorySearchModel
import galvito.android.modules.history.model.offline.OfflineHistoryItem
import galvito.android.modules.history.mvi.offline.OfflineHistoryEffect
import galvito.android.modules.history.mvi.offline.OfflineHistoryIntent
import galvito.android.modules.history.mvi.offline.OfflineHistoryReducer
import galvito.android.modules.history.mvi.offline.OfflineHistorySideEffect
import galvito.android.modules.history.mvi.offline.OfflineHistoryState

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.rx2.asFlow

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@HiltViewModel
class OfflineHistoryViewModel @Inject constructor(
        internal val historyInteractor: OfflineHistoryInteractor,
        private val historySessionInteractor: HistorySessionInteractor,
        reducer: OfflineHistoryReducer,
        analyticsService: AnalyticsService,
        dispatcher: CoroutineDispatcher
) : DeepViewModel<OfflineHistoryState, OfflineHistoryIntent, OfflineHistoryEffect, OfflineHistorySideEffect>(
        reducer,
        analyticsService,
        dispatcher) {
    /**
     * Built lazily, so no state object exists until the base class first asks for it.
     */
    override val initialState: Lazy<OfflineHistoryState> = lazy {
        OfflineHistoryState()
    }
    /**
     * A getter rather than a stored value, so each read returns GetUserType.
     */
    override val initialIntent: OfflineHistoryIntent
        get() = OfflineHistoryIntent.GetUserType

    /**
     * SearchModel is not a data class, so the state flow compares by identity: calling getHistory
     * twice with the same text still emits, and the search runs again.
     */
    private val historyQueryFlow =
            MutableStateFlow(SearchModel(""))

    /**
     * The when covers every intent type and needs no else branch. Each branch yields an RxJava
     * Observable, which asFlow turns into the Flow the base expects.
     */
    override suspend fun handleIntent(intent: OfflineHistoryIntent): Flow<OfflineHistoryEffect> {
        val userAccess: Observable<OfflineHistoryEffect> = when (intent) {
            OfflineHistoryIntent.GetUserType -> historySessionInteractor.getUserAccess()
            is OfflineHistoryIntent.SelectHistoryItem -> historySessionInteractor.getSessionModel(intent.historyItem)
            is OfflineHistoryIntent.SelectParcelItem -> Observable.just(
                    OfflineHistoryEffect.ParcelSelected(
                            intent.parcelItem
                    )
            )
            is OfflineHistoryIntent.Signature -> getSignature()
        }
        return userAccess.asFlow()
    }

    private fun getSignature(): Observable<OfflineHistoryEffect> {
        val state = state
        return when {
            // The local copy of state means both null checks and the call read the same snapshot.
            // If either field is null, the result is a single Nothing effect instead of a
            // signature request.
            state.sessionId != null && state.secureCollected != null -> {
                historySessionInteractor.getSignature(
                        sessionId = state.sessionId,
                        secureCollection = state.secureCollected,
                        manualCollection = state.manuallyCollected
                ).map<OfflineHistoryEffect> { photoStore -> OfflineHistoryEffect.Signature(photoStore) }
            }
            else -> Observable.just(OfflineHistoryEffect.Nothing)
        }
    }

    /**
     * Options default to a fresh ParcelHistorySearchModel. Any exception from the assignment is
     * reported and swallowed, not thrown to the caller.
     */
    fun getHistory(query: String, options: ParcelHistorySearchModel = ParcelHistorySearchModel()) {
        try {
            historyQueryFlow.value = SearchModel(query, options)
        } catch (exception: Exception) {
            reportError(exception)
        }
    }

    /**
     * Initializers run in declaration order, so this block needs historyQueryFlow declared above
     * it. Moving it higher would touch a field that is still null.
     */
    init {
        getHistory("")
    }

    /**
     * flatMapLatest cancels the search still running for an older query when a new one arrives.
     * Once catch reports an error the search for that query completes, so no further pages
     * arrive until the next query.
     */
    val pagedHistory: LiveData<PagingData<OfflineHistoryItem>> = historyQueryFlow.flatMapLatest {
        // A null options value falls back to a default ParcelHistorySearchModel. Because of
        // debounce(500), a page followed by another within 500 ms is dropped in favour of the
        // newer one.
        historyInteractor.searchHistory(it.query, it.options ?: ParcelHistorySearchModel())
                .catch {
                    reportError(it)
                }
                .distinctUntilChanged()
                .debounce(500)
    }.cachedIn(viewModelScope)
            .catch {
                // cachedIn keeps the paged stream alive in viewModelScope, so new LiveData
                // observers reuse it instead of starting a new search.
                reportError(it)
            }.asLiveData()

    /**
     * Errors the base class routes here go to the same crash reporting that the search uses.
     */
    override fun reporter(error: Throwable) {
        reportError(error)
    }

    class SearchModel(val query: String, val options: ParcelHistorySearchModel? = null)
}
