/*
 * User actions on the courier screens: load the list, add a named courier, or delete one by id.
 */
package galvito.android.modules.outbounds.mvi.courier

sealed class OutboundCourierIntent {

    object FetchCouriers : OutboundCourierIntent()

    data class CreateCourier(val courierName: String) : OutboundCourierIntent()

    data class DeleteCourier(val courierId: Int): OutboundCourierIntent()
}
