/*
 * Outcomes of courier operations, fed to the reducer. Results that hold a list carry the full
 * courier list to show next. PulledCouriers also carries the user's access level for edit rights,
 * and Nothing leaves the state untouched.
 */
package galvito.android.modules.outbounds.mvi.courier

import galvito.android.domain.model.parcels.CourierModel
import galvito.android.domain.model.users.UserAccessLevelModel

sealed class OutboundCourierResult {

    data object AddCourier : OutboundCourierResult()

    data object CannotDeleteDefault : OutboundCourierResult()

    data class CreatedCourier(val couriers: List<CourierModel>) : OutboundCourierResult()

    data class DeletedCourier(val couriers: List<CourierModel>) : OutboundCourierResult()

    data object NetworkError : OutboundCourierResult()

    data object Error : OutboundCourierResult()

    data object Nothing : OutboundCourierResult()

    data class PulledCouriers(
        val couriers: List<CourierModel>,
        val access: UserAccessLevelModel
    ) : OutboundCourierResult()
}
