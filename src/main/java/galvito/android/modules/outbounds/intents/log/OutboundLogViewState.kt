/*
 * Holds the outbound log screen as one immutable snapshot: the tenant, the current parcel, the
 * destination, couriers and logged parcels, a loading flag and scan mode, plus SingleEvent
 * wrappers for capture requests, navigation and Int notifications.
 */
package galvito.android.modules.outbounds.intents.log

import androidx.navigation.NavDirections
import com.galvito.core.mvi.SingleEvent
import galvito.android.domain.model.parcels.CourierModel
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.outbounds.model.OutboundParcelModel
import galvito.android.modules.outbounds.mvi.log.CaptureRequest
import galvito.android.modules.outbounds.mvi.log.OutboundLogScanMode
import galvito.android.modules.outbounds.ui.form.OutboundDestinationForm

/**
 * Since copy() is shallow, every copy shares the same parcels ArrayList. A default state already
 * carries a CAPTURE request event.
 */
data class OutboundLogViewState(
    val tenant: TenantModel? = null,
    val currentParcel: OutboundParcelModel? = null,
    val destination: OutboundDestinationForm? = null,
    val couriers: List<CourierModel>? = null,
    val parcels: ArrayList<OutboundParcelModel> = arrayListOf(),
    val captureRequest: SingleEvent<CaptureRequest> = SingleEvent(CaptureRequest.CAPTURE),
    val navigation: SingleEvent<NavDirections> = SingleEvent(),
    val loading: Boolean = false,
    val notification: SingleEvent<Int> = SingleEvent(),
    val errorNotification: SingleEvent<Int> = SingleEvent(),
    val barcodeScanMode: OutboundLogScanMode? = null,
)
