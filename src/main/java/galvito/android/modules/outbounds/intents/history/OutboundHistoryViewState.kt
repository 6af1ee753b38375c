/*
 * Immutable outbound history state with all fields defaulted, so a no-argument call gives the
 * start: nullable parcel batch and signature, plus SingleEvent holders for navigation and integer
 * errors.
 */
package galvito.android.modules.outbounds.intents.history

import androidx.navigation.NavDirections
import galvito.android.data.entities.rest.outbound.AugmentedOutboundParcelDto
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.base.lists.ViewState
import galvito.android.modules.base.state.PhotoStore

data class OutboundHistoryViewState(
    val batch: ViewState<List<AugmentedOutboundParcelDto>>? = null,
    val signature: PhotoStore? = null,
    val navigation: SingleEvent<NavDirections> = SingleEvent(),
    val errorNotification: SingleEvent<Int> = SingleEvent()
)
