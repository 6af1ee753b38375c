/*
 * Turns each audit effect into a new audit state and, for most effects, one side effect for the
 * screen to act on. `reduce` picks a handler by effect type. Each handler copies the incoming
 * state, sets `loading` to false, and attaches either a navigation action or an error message id.
 * Submitting a parcel also publishes a broker event before the exit navigation is returned.
 */
package galvito.android.modules.audit.mvi

import androidx.core.os.bundleOf

import cafe.adriel.broker.GlobalBroker

import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import com.galvito.orchestration.events.AUDIT_PARCEL_UPDATED

import galvito.android.R
import galvito.android.modules.audit.viewmodel.AuditViewModel
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.navigation.utils.NavigationUtils
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import galvito.android.modules.parcels.mvi.ParcelDetailsMode

import javax.inject.Inject

/**
 * Has no constructor dependencies, so injection only supplies the instance.
 */
class AuditReducer @Inject constructor() : Reducer<AuditState, AuditEffect, AuditSideEffect>() {
    override suspend fun reduce(
        state: AuditState,
        effect: AuditEffect
    ): ReduceResult<AuditState, AuditSideEffect> {
        // `Loading` and `Nothing` yield a new state through `reduce(state)` with no side effect;
        // `Nothing` returns an unchanged copy.
        return when (effect) {
            is AuditEffect.ParcelAuditRetrieved
                -> onParcelAuditRetrieved(state, effect)

            is AuditEffect.OpenParcelDetails
                -> onOpenParcels(state, effect)

            AuditEffect.ParcelsNotFound
                -> onParcelsNotFound(state)

            AuditEffect.ParcelSubmitted
                -> onParcelSubmitted(state)

            AuditEffect.ConnectivityError
                -> onConnectivityError(state)

            AuditEffect.GenericError
                -> onGenericError(state)

            is AuditEffect.Loading
                -> reduce(
                state.copy(
                    loading = effect.loading
                )
            )

            AuditEffect.Nothing
                -> reduce(
                state.copy()
            )
        }
    }

    /**
     * Stores the retrieved parcels and their paged list items, clears `loading`, and then chooses
     * the navigation target by how many parcels came back.
     */
    private fun onParcelAuditRetrieved(
        state: AuditState,
        effect: AuditEffect.ParcelAuditRetrieved,
    ) = state.copy(
            parcels = effect.parcels,
            items = effect.listItems,
            loading = false
        ).reduceEffect {
        // Only an exact single match goes straight to parcel details, using that parcel in AUDIT
        // mode. For example, 1 parcel opens details, while 0 or 3 parcels both go to the selection
        // screen.
        if (effect.parcels.size == 1) {
            // The bundle passes the view model class, the audit nav graph id and the navigation
            // params under the keys the details destination reads: `viewmodel`, `nav_id` and
            // `data`.
            AuditSideEffect.Navigate(
                NavigationEffect.Action(
                    actionId = R.id.action_scan_to_parcel_details,
                    bundle = bundleOf(
                        "viewmodel" to AuditViewModel::class.java,
                        "nav_id" to R.id.nav_graph_audit,
                        "data" to ParcelDetailsNavigationParams(
                            false,
                            parcel = effect.parcels.first(),
                            mode = ParcelDetailsMode.AUDIT
                        )
                    )
                )
            )
        } else {
            AuditSideEffect.Navigate(
                NavigationEffect.Action(
                    actionId = R.id.action_parcel_scan_to_audit_selection
                )
            )
        }
    }

    /**
     * Opens details for the parcel carried by the effect through the selection-to-details action.
     * It uses the same bundle keys and AUDIT mode as the single-match case.
     */
    private fun onOpenParcels(
        state: AuditState,
        effect: AuditEffect.OpenParcelDetails,
    ) = reduceEffect(
        state.copy(
            loading = false
        ),
        AuditSideEffect.Navigate(
            NavigationEffect.Action(
                actionId = R.id.action_selection_to_parcel_details,
                bundle = bundleOf(
                    "viewmodel" to AuditViewModel::class.java,
                    "nav_id" to R.id.nav_graph_audit,
                    "data" to ParcelDetailsNavigationParams(
                        false,
                        parcel = effect.parcel,
                        mode = ParcelDetailsMode.AUDIT
                    )
                )
            )
        )
    )

    /**
     * Clears `loading` and reports the not-found message instead of navigating.
     */
    private fun onParcelsNotFound(
        state: AuditState,
    ) = reduceEffect(
        state.copy(
            loading = false
        ),
        AuditSideEffect.Error(
            messageId = R.string.audit_parcel_scan_error_not_found
        )
    )

    private fun onParcelSubmitted(
        state: AuditState,
    ): ReduceResult<AuditState, AuditSideEffect> {
        // Publishes with payload false while the reducer runs, so subscribers hear of the update
        // before the exit navigation is handled.
        GlobalBroker.publish(AUDIT_PARCEL_UPDATED, false)
        return reduceEffect(
            state.copy(
                loading = false
            ),
            AuditSideEffect.Navigate(
                NavigationEffect.Direction(
                    direction = NavigationUtils.DirectionExit
                )
            )
        )
    }

    /**
     * Maps a connectivity failure to the generic network message.
     */
    private fun onConnectivityError(
        state: AuditState
    ) = reduceEffect(
        state.copy(
            loading = false
        ),
        AuditSideEffect.Error(
            messageId = R.string.generic_network
        )
    )

    /**
     * Any other failure gets the generic error message.
     */
    private fun onGenericError(
        state: AuditState
    ) = reduceEffect(
        state.copy(
            loading = false
        ),
        AuditSideEffect.Error(
            messageId = R.string.generic_error
        )
    )
}
