/*
 * Holds the state of the outbound parcel logging screen: courier choices, tenant, logged parcels,
 * the parcel entry form, the current parcel and its destination. One-shot signals are wrapped in
 * SingleEvent, while loading and the scan mode are plain values.
 */
package galvito.android.modules.outbounds.mvi.log

import com.galvito.core.mvi.SingleEvent
import com.galvito.form.Form
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.outbounds.model.OutboundParcelModel
import galvito.android.modules.outbounds.model.TenantLocationModel
import galvito.android.modules.outbounds.ui.form.OutboundDestinationForm
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorItem

/**
 * A default instance starts with an empty parcelForm(), no tenant or parcel, and a CAPTURE request
 * already pending; the other events start empty.
 */
data class OutboundLogState(
    val courierItems: List<SearchSelectorItem> = emptyList(),
    val tenant: TenantLocationModel? = null,
    val parcels: List<OutboundParcelModel> = emptyList(),
    val parcelForm: Form<ParcelForm> = parcelForm(),
    val currentParcel: OutboundParcelModel? = null,
    val destination: OutboundDestinationForm? = null,
    val captureRequest: SingleEvent<CaptureRequest> = SingleEvent(CaptureRequest.CAPTURE),
    val barcodeScanMode: OutboundLogScanMode? = null,
    val navigation: SingleEvent<NavigationEffect> = SingleEvent(),
    val loading: Boolean = false,
    val notification: SingleEvent<Int> = SingleEvent(),
    val errorNotification: SingleEvent<Int> = SingleEvent(),
)
