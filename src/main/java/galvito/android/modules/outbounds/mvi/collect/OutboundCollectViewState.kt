/*
 * Holds the outbound collection screen state: the chosen courier, parcels selected per string key,
 * call sign, signature, courier list, loading flag, and navigation and error values wrapped in
 * SingleEvent.
 */
package galvito.android.modules.outbounds.mvi.collect

import android.graphics.Bitmap
import androidx.navigation.NavDirections
import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.lists.ViewState
import galvito.android.modules.outbounds.model.PendingCourierItem

/**
 * copy() is shallow, so all copies share one selectedParcels map, and mutating it changes every
 * copy.
 */
data class OutboundCollectViewState(
    val courier: PendingCourierItem? = null,
    var selectedParcels: MutableMap<String, MutableList<String>> = mutableMapOf(),
    val callSign: String? = null,
    val signature: Bitmap? = null,
    val couriers: ViewState<List<PendingCourierItem>>? = null,
    val navigation: SingleEvent<NavDirections> = SingleEvent(),
    val errorNotification: SingleEvent<Int> = SingleEvent(),
    val loading: Boolean = false
)
