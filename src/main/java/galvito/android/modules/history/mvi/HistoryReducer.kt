/*
 * Maps each HistoryEffect to a new HistoryState and, for some effects, a HistorySideEffect.
 * Loading, search and filter effects only rewrite state through reduce(). Opening details leaves
 * state unchanged and emits a navigation side effect. Update and error effects clear loading and
 * emit a message resource. The when is exhaustive over the sealed class, so a new effect subtype
 * needs a branch here.
 */
package galvito.android.modules.history.mvi

import android.content.Context

import androidx.core.os.bundleOf

import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer

import galvito.android.R
import galvito.android.modules.history.viewmodel.HistoryViewModel
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import galvito.android.modules.parcels.mvi.ParcelDetailsMode

import javax.inject.Inject

class HistoryReducer @Inject constructor(val context: Context) :
    Reducer<HistoryState, HistoryEffect, HistorySideEffect>() {

    /**
     * Nothing yields an unchanged copy of state with no side effect.
     */
    override suspend fun reduce(state: HistoryState, effect: HistoryEffect): ReduceResult<HistoryState, HistorySideEffect> =
        when (effect) {
            is HistoryEffect.Nothing -> state.copy().reduce()
            is HistoryEffect.Loading -> onLoading(state, effect)
            is HistoryEffect.UpdateSearch -> onUpdateSearch(state, effect)
            is HistoryEffect.UpdateFilter -> onUpdateFilter(state, effect)
            is HistoryEffect.OpenParcelDetails -> onOpenParcelDetails(state, effect)
            is HistoryEffect.ParcelUpdated -> onParcelUpdated(state)
            is HistoryEffect.ConnectivityError -> onConnectivityError(state)
            is HistoryEffect.GenericError -> onGenericError(state)
        }

    private fun onLoading(state: HistoryState, effect: HistoryEffect.Loading) =
        state.copy(loading = effect.loading).reduce()

    private fun onUpdateSearch(
        state: HistoryState,
        effect: HistoryEffect.UpdateSearch
    ) = state.copy(
        query = state.query.copy(
            filter = effect.filter
        )
    ).reduce()

    /**
     * The incoming filter is copied with isMultimailroom taken from state, so the flag the effect
     * carried is discarded; with state.multimailroomEnabled true, the stored options always have
     * isMultimailroom true.
     */
    private fun onUpdateFilter(
        state: HistoryState,
        effect: HistoryEffect.UpdateFilter
    ) = state.copy(
        query = state.query.copy(
            options = effect.filter.copy(
                isMultimailroom = state.multimailroomEnabled
            )
        )
    ).reduce()

    /**
     * State is passed through unchanged; the bundle carries the view model class, the history nav
     * graph id, and details params built from false, the parcel and AUDIT mode.
     */
    private fun onOpenParcelDetails(
        state: HistoryState,
        effect: HistoryEffect.OpenParcelDetails
    ) = state.reduceEffect(
        HistorySideEffect.Navigate(
            NavigationEffect.Action(
                R.id.action_history_to_details,
                bundleOf(
                    "viewmodel" to HistoryViewModel::class.java,
                    "nav_id" to R.id.nav_graph_history,
                    "data" to ParcelDetailsNavigationParams(
                        false,
                        effect.parcel,
                        ParcelDetailsMode.AUDIT
                    )
                )
            )
        )
    )

    /**
     * Clears loading and posts an update notification; the two error handlers below follow the
     * same pattern with error strings.
     */
    private fun onParcelUpdated(state: HistoryState) =
        state.copy(loading = false).reduceEffect(
            HistorySideEffect.Notification(R.string.audit_parcel_details_updated)
        )

    private fun onConnectivityError(state: HistoryState) =
        state.copy(loading = false).reduceEffect(
            HistorySideEffect.Error(R.string.generic_network)
        )

    private fun onGenericError(state: HistoryState) =
        state.copy(loading = false).reduceEffect(
            HistorySideEffect.Error(R.string.generic_error)
        )

}
