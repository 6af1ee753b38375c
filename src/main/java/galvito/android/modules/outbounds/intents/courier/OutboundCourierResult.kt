/*
 * Outcomes the courier reducer turns into view-state changes.
 */
package galvito.android.modules.outbounds.intents.courier

import galvito.android.domain.models.users.UserAccessLevelModel
import galvito.android.modules.outbounds.model.CourierModel

sealed class OutboundCourierResult {
    /**
     * Also carries the user's access level, so the reducer can set edit permission together with
     * the list.
     */
    data class PulledCouriers(val couriers: List<CourierModel>, val access: UserAccessLevelModel): OutboundCourierResult()

    object AddCourier: OutboundCourierResult()

    data class CreatedCourier(val couriers: List<CourierModel>): OutboundCourierResult()

    data class DeletedCourier(val couriers: List<CourierModel>): OutboundCourierResult()

    object CannotDeleteDefault: OutboundCourierResult()

    object NetworkError: OutboundCourierResult()

    object Error: OutboundCourierResult()

    /**
     * Result for which the reducer keeps the previous state as it is.
     */
    object Nothing: OutboundCourierResult()
}
