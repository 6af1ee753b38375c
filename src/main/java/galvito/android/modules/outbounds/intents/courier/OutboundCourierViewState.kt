/*
 * Screen state for the courier pages, copied and updated by the reducer for each result; every
 * field has a default.
 */
package galvito.android.modules.outbounds.intents.courier

import androidx.navigation.NavDirections
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.outbounds.model.CourierModel

/**
 * Couriers stays null until a result supplies a list.
 */
data class OutboundCourierViewState(
    val canEditCouriers: Boolean = false,

    val couriers: List<CourierModel>? = null,

    val error: SingleEvent<CourierError> = SingleEvent(),

    val navigation: SingleEvent<NavDirections> = SingleEvent()
)
