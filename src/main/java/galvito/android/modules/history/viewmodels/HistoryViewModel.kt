/*
 * Drives the history screen. Intents reach handleIntent, which maps each one to an interactor
 * Observable of HistoryResult for the base class built with the reducer. A separate paged
 * HistoryItem list is exposed as LiveData. Each getHistory call puts a new SearchModel into a
 * state flow, and flatMapLatest then drops the previous search and collects a fresh paged stream
 * from historyInteractor.searchHistory.
 */
package galvito.android.modules.history.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import galvito.android.coroutines.throttleFirst
import galvito.android.domain.models.ParcelHistorySearchModel
import galvito.android.modules.base.BaseIntentViewModel
import galvito.android.modules.history.domain.HistoryInteractor
import galvito.android.modules.history.domain.SessionScreenInteractor
import galvito.android.modules.history.intents.HistoryIntent
import galvito.android.modules.history.intents.HistoryReducer
import galvito.android.modules.history.intents.HistoryResult
import galvito.android.modules.history.intents.HistoryViewState
import galvito.android.modules.history.model.HistoryItem
import galvito.android.utils.logging.reportError

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

@ExperimentalCoroutinesApi
@HiltViewModel
class HistoryViewModel @Inject constructor(
    internal val historyInteractor: HistoryInteractor,
    private val sessionScreenInteractor: SessionScreenInteractor,
    reducer: HistoryReducer
) : BaseIntentViewModel<HistoryResult, HistoryViewState, HistoryIntent>(reducer) {

    /**
     * Latest search request; its initial value has null options, which pagedHistory replaces with
     * a default ParcelHistorySearchModel.
     */
    private val historyQueryFlow: MutableStateFlow<SearchModel> =
        MutableStateFlow(SearchModel(""))

    init {
        // Replaces the initial value with an empty query and default options, and the state flow
        // treats this as a new value.
        getHistory("")
    }

    @ExperimentalCoroutinesApi
    val pagedHistory: LiveData<PagingData<HistoryItem>> =
        historyQueryFlow.flatMapLatest { model ->
            flow {
                // Gives the inner cachedIn a scope that lasts for this one search only, so its
                // cache is discarded when flatMapLatest cancels it for a newer query.
                coroutineScope {
                    // debounce(500) keeps a PagingData only if no newer one follows within 500 ms;
                    // for example, emissions at 0 ms and 300 ms yield just the second, sent at 800
                    // ms.
                    emitAll(
                        historyInteractor
                            .searchHistory(
                                model.query,
                                model.options ?: ParcelHistorySearchModel()
                            )
                            .cachedIn(this)
                            .distinctUntilChanged()
                            .debounce(500)
                    )
                }
            }
        }.cachedIn(viewModelScope).catch { reportError(it) }.asLiveData()


    override fun getInitialViewState(): HistoryViewState = HistoryViewState()

    override fun getInitialIntent(): HistoryIntent.GetUserType = HistoryIntent.GetUserType


    /**
     * Only SelectParcelItem is answered locally, with an immediate ParcelSelected; the other
     * intents delegate to sessionScreenInteractor.
     */
    override fun handleIntent(intent: HistoryIntent): Observable<HistoryResult> = when (intent) {
        HistoryIntent.GetUserType -> sessionScreenInteractor.userAccess
        is HistoryIntent.SelectHistoryItem -> sessionScreenInteractor.getSessionModel(
            intent.historyItem
        )
        is HistoryIntent.SelectParcelItem -> Observable.just(
            HistoryResult.ParcelSelected(
                intent.parcelItem
            )
        )
        is HistoryIntent.Signature -> getSignature()
    }


    private fun getSignature(): Observable<HistoryResult> {
        val viewState = viewState.value
        // Both sessionId and secureCollected must already be in the view state; if either is null,
        // the result is HistoryResult.Nothing.
        return if (viewState?.sessionId == null || viewState.secureCollected == null)
            Observable.just(HistoryResult.Nothing)
        else sessionScreenInteractor.getSignature(
            viewState.sessionId,
            viewState.secureCollected
        )
            .map { store -> HistoryResult.Signature(store) }
    }


    /**
     * Writing the state flow restarts pagedHistory with the new query and options.
     */
    fun getHistory(query: String, options: ParcelHistorySearchModel = ParcelHistorySearchModel()) {
        try {
            historyQueryFlow.value = SearchModel(query, options)
        } catch (e: Exception) {
            reportError(e)
        }
    }

    /**
     * A plain class compares by reference, so two equal queries still count as different values
     * and each call triggers a new search.
     */
    class SearchModel(val query: String, val options: ParcelHistorySearchModel? = null)
}
