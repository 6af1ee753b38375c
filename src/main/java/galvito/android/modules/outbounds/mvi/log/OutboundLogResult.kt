/*
 * Lists the results of the outbound log flow as a sealed hierarchy. Data objects mark outcomes
 * with no payload, such as loading, errors or scan requests. Data classes carry couriers, scan
 * output, a tenant, a form update or a destination form. Because the class is sealed, a `when`
 * over these results can be exhaustive.
 */
package galvito.android.modules.outbounds.mvi.log

import android.graphics.Bitmap

import com.galvito.form.mvi.FormFieldUpdate

import galvito.android.domain.model.parcels.CourierModel
import galvito.android.modules.outbounds.model.TenantLocationModel
import galvito.android.modules.outbounds.ui.form.OutboundDestinationForm

sealed class OutboundLogResult {
    data object Loading : OutboundLogResult()

    data object NetworkError : OutboundLogResult()

    data object Error : OutboundLogResult()

    data object AddAnotherParcel : OutboundLogResult()

    data object Notified : OutboundLogResult()

    data class RetrievedCouriers(val couriers: List<CourierModel>) : OutboundLogResult()

    data object ScanBarcode : OutboundLogResult()

    data object ScanTracking : OutboundLogResult()

    /**
     * Every field defaults to null, so ScanInputted(trackingNumber = "1Z9") leaves the bitmaps,
     * barcodes and courier fields null.
     */
    data class ScanInputted(
        val parcelCapture: Bitmap? = null,
        val barcodeCapture: Bitmap? = null,
        val barcodes: List<String>? = null,
        val trackingNumber: String? = null,
        val courierName: String? = null,
        val courierId: Int? = null
    ) : OutboundLogResult()

    data object SelectedDestination : OutboundLogResult()

    data object SelectedAdjustSender : OutboundLogResult()

    data object NoParcels : OutboundLogResult()

    data class TenantSelected(
        val tenant: TenantLocationModel
    ) : OutboundLogResult()

    data object CreateParcel : OutboundLogResult()

    /**
     * V is the edited field's value type, passed through to FormFieldUpdate over ParcelForm.
     */
    data class ParcelFormUpdate<V>(val update: FormFieldUpdate<ParcelForm, V>) :
        OutboundLogResult()

    data object CancelDestination : OutboundLogResult()

    data class DestinationInputted(
        val form: OutboundDestinationForm
    ) : OutboundLogResult()
}
