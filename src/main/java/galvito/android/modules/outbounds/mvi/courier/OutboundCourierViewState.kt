/*
 * Courier screen state, where couriers stays null until a list arrives and error and navigation
 * start as default SingleEvent instances.
 */
package galvito.android.modules.outbounds.mvi.courier

import androidx.navigation.NavDirections
import com.galvito.core.mvi.SingleEvent
import galvito.android.domain.model.parcels.CourierModel

data class OutboundCourierViewState(
    val canEditCouriers: Boolean = false,
    val couriers: List<CourierModel>? = null,
    val error: SingleEvent<CourierError> = SingleEvent(),
    val navigation: SingleEvent<NavDirections> = SingleEvent()
)
