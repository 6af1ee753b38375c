/*
 * Maps each courier result onto a new view state by copying the previous one, so fields that a
 * result does not set are kept. Every branch goes through prevState?.copy, so a null previous
 * state yields null rather than a fresh state. Error results set the error field to a SingleEvent
 * of the matching CourierError. The add and create results also set a navigation SingleEvent,
 * moving between the manage and create screens.
 */
package galvito.android.modules.outbounds.intents.courier

import galvito.android.domain.permissions.Permissions
import galvito.android.modules.base.Reducer
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.outbounds.ui.couriers.OutboundCourierCreateFragmentDirections
import galvito.android.modules.outbounds.ui.couriers.OutboundCourierManageFragmentDirections
import javax.inject.Inject

class OutboundCourierReducer @Inject constructor(): Reducer<OutboundCourierViewState, OutboundCourierResult> {
    override fun reduce(prevState: OutboundCourierViewState?, result: OutboundCourierResult): OutboundCourierViewState? {
        // The when covers every subtype of the sealed result, so a new result subtype needs a new
        // branch here; Nothing returns the previous state unchanged.
        return when(result) {
            is OutboundCourierResult.AddCourier -> onAddCourier(prevState)

            is OutboundCourierResult.CreatedCourier -> onCreatedCourier(prevState, result)

            is OutboundCourierResult.DeletedCourier -> onDeletedCourier(prevState, result)

            is OutboundCourierResult.PulledCouriers -> onPulledCouriers(prevState, result)

            is OutboundCourierResult.CannotDeleteDefault -> prevState?.copy(error = SingleEvent(CourierError.DELETE_DEFAULT))

            is OutboundCourierResult.NetworkError -> prevState?.copy(error = SingleEvent(CourierError.NETWORK))

            is OutboundCourierResult.Error -> prevState?.copy(error = SingleEvent(CourierError.OTHER))

            is OutboundCourierResult.Nothing -> prevState
        }
    }

    private fun onAddCourier(prevState: OutboundCourierViewState?): OutboundCourierViewState? {
        return prevState?.copy(
            navigation = SingleEvent(OutboundCourierManageFragmentDirections.actionManageToCreate())
        )
    }

    private fun onCreatedCourier(
        prevState: OutboundCourierViewState?,
        result: OutboundCourierResult.CreatedCourier
    ): OutboundCourierViewState? {
        // Swaps in the returned list and navigates back to the manage screen in the same update.
        return prevState?.copy(
            couriers = result.couriers,
            navigation = SingleEvent(OutboundCourierCreateFragmentDirections.actionCreateToManage())
        )
    }

    private fun onDeletedCourier(
        prevState: OutboundCourierViewState?,
        result: OutboundCourierResult.DeletedCourier
    ): OutboundCourierViewState? {
        return prevState?.copy(
            couriers = result.couriers
        )
    }

    private fun onPulledCouriers(
        prevState: OutboundCourierViewState?,
        result: OutboundCourierResult.PulledCouriers
    ): OutboundCourierViewState? {
        // Edit permission is recomputed on every pull and is true only if the user's access type
        // is in Permissions.canEditCouriers.
        return prevState?.copy(
            canEditCouriers = Permissions.canEditCouriers.contains(result.access.type),
            couriers = result.couriers
        )
    }
}
