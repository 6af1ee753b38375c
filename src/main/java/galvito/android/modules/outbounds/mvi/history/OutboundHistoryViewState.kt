/*
 * Holds the outbound history screen's state: an optional parcel batch wrapped in a list ViewState,
 * an optional signature image, and one-shot navigation and error events.
 */
package galvito.android.modules.outbounds.mvi.history

import androidx.navigation.NavDirections
import com.galvito.api.dto.outbound.AugmentedOutboundParcelDto
import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.lists.ViewState
import com.galvito.imaging.models.ImageStore

/**
 * Both event fields default to a fresh SingleEvent.
 */
data class OutboundHistoryViewState(
    val batch: ViewState<List<AugmentedOutboundParcelDto>>? = null,
    val signature: ImageStore? = null,
    val navigation: SingleEvent<NavDirections> = SingleEvent(),
    val errorNotification: SingleEvent<Int> = SingleEvent(),
)
