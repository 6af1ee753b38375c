/*
 * Turns each courier operation result into the next screen state without changing the old one,
 * since every branch copies the incoming state and replaces only the fields it affects. Pulled,
 * created and deleted results replace the courier list, and the pulled result also sets edit
 * rights. Navigation and errors are wrapped in SingleEvent so the screen reacts to each one once.
 * Every wrapper is built with the shared analytics service.
 */
package galvito.android.modules.outbounds.mvi.courier

import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.Reducer
import com.galvito.core.mvi.SingleEvent
import galvito.android.domain.permission.Permissions
import galvito.android.modules.outbounds.ui.couriers.OutboundCourierCreateFragmentDirections
import galvito.android.modules.outbounds.ui.couriers.OutboundCourierManageFragmentDirections
import javax.inject.Inject

class OutboundCourierReducer @Inject constructor(
    private val analyticsService: AnalyticsService
) : Reducer<OutboundCourierViewState, OutboundCourierResult> {

    override fun reduce(
        state: OutboundCourierViewState,
        result: OutboundCourierResult
    ): OutboundCourierViewState {
        // Starts as the input state, so the Nothing branch returns it unchanged while every other
        // branch overwrites it.
        var newState = state

        when (result) {

            OutboundCourierResult.AddCourier -> {
                newState = onAddCourier(state)
            }
            is OutboundCourierResult.PulledCouriers -> {
                newState = onPulledCouriers(state, result)
            }
            is OutboundCourierResult.CreatedCourier -> {
                newState = onCreatedCourier(state, result)
            }
            is OutboundCourierResult.DeletedCourier -> {
                newState = onDeletedCourier(state, result)
            }
            // Failure branches replace only the error field, so the current courier list and edit
            // rights stay as they were. The three failure results map one to one onto
            // DELETE_DEFAULT, NETWORK and OTHER.
            OutboundCourierResult.CannotDeleteDefault -> {
                newState = state.copy(
                    error = SingleEvent(
                        event = CourierError.DELETE_DEFAULT,
                        "error",
                        analyticsService = analyticsService
                    )
                )
            }
            OutboundCourierResult.NetworkError -> {
                newState = state.copy(
                    error = SingleEvent(
                        event = CourierError.NETWORK,
                        "error",
                        analyticsService = analyticsService
                    )
                )
            }
            OutboundCourierResult.Error -> {
                newState = state.copy(
                    error = SingleEvent(
                        event = CourierError.OTHER,
                        "error",
                        analyticsService = analyticsService
                    )
                )
            }
            OutboundCourierResult.Nothing ->
                // Do nothing
                Unit
        }

        return newState
    }

    private fun onAddCourier(state: OutboundCourierViewState): OutboundCourierViewState {
        // Moves from the manage screen to the create screen and leaves the list as it was.
        val action = OutboundCourierManageFragmentDirections.actionManageToCreate()
        return state.copy(
            navigation = SingleEvent(
                event = action,
                "navigation",
                analyticsService = analyticsService
            )
        )
    }

    private fun onCreatedCourier(
        state: OutboundCourierViewState,
        result: OutboundCourierResult.CreatedCourier
    ): OutboundCourierViewState {
        // After a create, the list from the result and the return to the manage screen land in one
        // state, so both arrive together.
        val action = OutboundCourierCreateFragmentDirections.actionCreateToManage()
        return state.copy(
            couriers = result.couriers,
            navigation = SingleEvent(event = action, "navigation", analyticsService = analyticsService)
        )
    }

    private fun onDeletedCourier(
        state: OutboundCourierViewState,
        result: OutboundCourierResult.DeletedCourier
    ): OutboundCourierViewState {
        // There is no navigation here, so the user stays on the manage screen and sees the list
        // returned by the delete.
        return state.copy(
            couriers = result.couriers
        )
    }

    private fun onPulledCouriers(
        state: OutboundCourierViewState,
        result: OutboundCourierResult.PulledCouriers
    ): OutboundCourierViewState {
        return state.copy(
            canEditCouriers = Permissions.canEditCouriers.contains(result.access.type),
            couriers = result.couriers
        )
    }
}
