/*
 * Names every outcome the outbound logging flow can report: a chosen tenant, fetched couriers, an
 * entered destination, scan and parcel steps, and loading, empty or failure states. Cases with a
 * payload are data classes and the rest are payload-free objects, and because the class is sealed,
 * a `when` over them can be exhaustive.
 */
package galvito.android.modules.outbounds.intents.log

import android.graphics.Bitmap

import galvito.android.modules.outbounds.model.CourierModel
import galvito.android.modules.outbounds.model.TenantModel
import galvito.android.modules.outbounds.ui.form.OutboundDestinationForm
import galvito.android.modules.outbounds.ui.form.OutboundParcelForm

sealed class OutboundLogResult {
    data class TenantSelected(val tenant: TenantModel) : OutboundLogResult()

    data class RetrievedCouriers(val couriers: List<CourierModel>) : OutboundLogResult()
    data class DestinationInputted(val form: OutboundDestinationForm) : OutboundLogResult()

    object CancelDestination : OutboundLogResult()
    object ScanBarcode : OutboundLogResult()
    object ScanTracking : OutboundLogResult()

    /**
     * Every field defaults to null, so one result can carry any subset, for instance barcodes with
     * their capture but no tracking number or courier.
     */
    data class ScanInputted(
        val parcelCapture: Bitmap? = null,
        val barcodeCapture: Bitmap? = null,
        val barcodes: List<String>? = null,
        val trackingNumber: String? = null,
        val courierName: String? = null,
        val courierId: Int? = null
    ) : OutboundLogResult()

    data class AddParcel(val form: OutboundParcelForm) : OutboundLogResult()

    object AddAnotherParcel : OutboundLogResult()

    object AdjustDestination : OutboundLogResult()

    object AdjustFrom : OutboundLogResult()

    object Notified : OutboundLogResult()

    object NetworkError : OutboundLogResult()

    object Error : OutboundLogResult()

    object NoParcels : OutboundLogResult()

    object Loading : OutboundLogResult()
}
