/*
 * Backs a tab that shows handling statistics. It exposes an overall stats flow from the
 * interactor, an unfiltered paged list of handled items, and a searchable paged list mapped into
 * generic search items. Search text enters through search and is debounced, and each new query
 * replaces the previous paged query. Setup and Refresh intents are routed to interactor calls
 * whose effect flows are handed back to the base view model. Errors go to the crash reporter.
 */
package galvito.android.modules.handle.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.galvito.analytics.AnalyticsService
import com.galvito.database.entities.statistic.StatisticEntity
import com.galvito.reporting.crash.reportError
import galvito.android.R
import galvito.android.modules.handle.domain.HandleInteractor
import galvito.android.modules.handle.models.HeldParcelStatItem
import galvito.android.modules.handle.mvi.tab.HandleTabEffect
import galvito.android.modules.handle.mvi.tab.HandleTabIntent
import galvito.android.modules.handle.mvi.tab.HandleTabReducer
import galvito.android.modules.handle.mvi.tab.HandleTabSideEffect
import galvito.android.modules.handle.mvi.tab.HandleTabViewState
import galvito.android.modules.main.model.GenericSearchItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import com.galvito.mvi.viewmodel.DeepViewModel

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class HandleTabViewModel @Inject constructor(
    private val interactor: HandleInteractor,
    private val context: Context,
    reducer: HandleTabReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher
) : DeepViewModel<
        HandleTabViewState,
        HandleTabIntent,
        HandleTabEffect,
        HandleTabSideEffect>(
    reducer = reducer,
    analyticsService = analyticsService,
    dispatcher = dispatcher
) {
    /**
     * Starts empty. A StateFlow skips a value equal to its current one, so repeating the same
     * query does not start a new load.
     */
    private val handledQueryFlow = MutableStateFlow("")

    val stats: Flow<StatisticEntity> = interactor.handlingStats

    val handledStats: Flow<PagingData<HeldParcelStatItem>> =
        interactor.getHandledStatistics("").cachedIn(viewModelScope)

    /**
     * Waits until the text has been unchanged for 500 ms, so typing "ab" quickly loads only "ab".
     * flatMapLatest then cancels the previous query's paging flow. Items without a location id get
     * FILTERED_SEARCH_IGNORE_ID, and unnamed items get a localized placeholder.
     */
    @OptIn(FlowPreview::class)
    val filteredHandledStats: Flow<PagingData<GenericSearchItem>> =
        handledQueryFlow.debounce(500).flatMapLatest { query ->
            interactor.getHandledStatistics(query).map { pagingData ->
                pagingData.map { heldParcelStatItem ->
                    GenericSearchItem(
                        heldParcelStatItem.dropoffLocationId ?: FILTERED_SEARCH_IGNORE_ID,
                        heldParcelStatItem.name ?: context.resources.getString(R.string.main_move_handled_item_undesignated),
                        null,
                        heldParcelStatItem.parcelCount
                    )
                }
            }
        }.cachedIn(viewModelScope)

    override val initialState: Lazy<HandleTabViewState> = lazy {
        HandleTabViewState()
    }

    override val initialIntent: HandleTabIntent = HandleTabIntent.Setup

    /**
     * Runs after initialIntent's initializer above, because Kotlin runs property initializers and
     * init blocks in declaration order. Moved earlier, it would dispatch null.
     */
    init {
        dispatch(initialIntent)
    }

    fun search(query: String) {
        handledQueryFlow.value = query
    }

    override suspend fun handleIntent(intent: HandleTabIntent): Flow<HandleTabEffect> {
        return when (intent) {
            is HandleTabIntent.Setup -> interactor.setupTab()
            HandleTabIntent.Refresh -> interactor.refreshStats()
        }
    }

    override fun reporter(error: Throwable) {
        reportError(error)
    }

    companion object {
        /**
         * Sentinel id given to search items whose location id is null.
         */
        const val FILTERED_SEARCH_IGNORE_ID = "-1"
    }
}
