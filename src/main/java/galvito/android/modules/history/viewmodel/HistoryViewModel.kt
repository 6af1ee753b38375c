/*
 * Holds history screen state, turns user intents into effects and exposes two paged lists built
 * from the current query. States from the base view model's stateFlow are mapped to queries and
 * debounced by half a second. Each query that survives the debounce starts a fresh interactor
 * request and cancels the previous one, and the results are cached in the view model scope. The
 * same query feeds both the full history list and the pending parcels list.
 */
package galvito.android.modules.history.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import com.galvito.analytics.AnalyticsService
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.mvi.viewmodel.DeepViewModel
import com.galvito.reporting.crash.reportError

import galvito.android.modules.history.domain.HistoryInteractor
import galvito.android.modules.history.model.ParcelHistorySearchModel
import galvito.android.modules.history.mvi.HistoryEffect
import galvito.android.modules.history.mvi.HistoryIntent
import galvito.android.modules.history.mvi.HistoryQuery
import galvito.android.modules.history.mvi.HistoryReducer
import galvito.android.modules.history.mvi.HistorySideEffect
import galvito.android.modules.history.mvi.HistoryState
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.viewmodel.IParcelDetailsResultViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

@HiltViewModel
class HistoryViewModel @Inject constructor(
    internal val interactor: HistoryInteractor,
    private val featureFlags: FeatureFlags,
    reducer: HistoryReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher
) : DeepViewModel<HistoryState, HistoryIntent, HistoryEffect, HistorySideEffect>(
    reducer, analyticsService, dispatcher
), IParcelDetailsResultViewModel {

    override val initialState =
        lazy {
            HistoryState(
                featureFlags.multimailroomEnabled,
                HistoryQuery(options = ParcelHistorySearchModel(featureFlags.multimailroomEnabled))
            )
        }

    override suspend fun handleIntent(intent: HistoryIntent): Flow<HistoryEffect> =
        when (intent) {
            is HistoryIntent.Search -> flowOf(HistoryEffect.UpdateSearch(intent.query))
            is HistoryIntent.Filter -> flowOf(HistoryEffect.UpdateFilter(intent.filter))
            is HistoryIntent.SelectParcel -> interactor.getParcelDetails(intent.parcelId)
            HistoryIntent.ParcelUpdated -> flowOf(HistoryEffect.ParcelUpdated)
        }

    val pagedHistory = HistoryQueryFlow(stateFlow)
        .debounce(500)
        .transformLatest(HistoryQueryPagingTransform(this)).cachedIn(viewModelScope)

    val pagedPendingParcels =
        PendingParcelsQueryFlow(stateFlow).debounce(500).transformLatest(
            PendingParcelsPagingTransform(this)
        ).cachedIn(viewModelScope)

    /**
     * Goes through dispatch so that a parcel update follows the same intent-to-effect path as user
     * actions.
     */
    override fun onParcelUpdated() { dispatch(HistoryIntent.ParcelUpdated) }

    override fun reporter(error: Throwable): Unit = reportError(error)

    override fun onParcelDetailsSubmit(parcel: ParcelModel) {
        //no-op
    }
}
