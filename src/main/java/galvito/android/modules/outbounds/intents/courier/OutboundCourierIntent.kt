/*
 * User requests for courier screens: load the list, create by name, delete by id.
 */
package galvito.android.modules.outbounds.intents.courier

sealed class OutboundCourierIntent {
    object FetchCouriers: OutboundCourierIntent()

    data class CreateCourier(val courierName: String): OutboundCourierIntent()

    data class DeleteCourier(val courierId: Int): OutboundCourierIntent()
}
