package galvito.android.modules.outbounds.mvi.log

import android.graphics.Bitmap
import com.galvito.form.mvi.FormFieldUpdate
import galvito.android.modules.outbounds.model.TenantLocationModel
import galvito.android.modules.outbounds.ui.form.OutboundDestinationForm

/**
 * Every input to the outbound log view-model. Because the class is sealed, a when over it can
 * cover every subclass without an else branch. V in ParcelFormIntent is erased at runtime, so a
 * type check can only match ParcelFormIntent<*>. Every ScanInput field is nullable, so a scan may
 * carry no captures and no barcodes.
 */
sealed class OutboundLogIntent {
    /// Initialize the view-model.
    data object Setup: OutboundLogIntent()

    /// Request adjusting the sender.
    data object SelectAdjustSender: OutboundLogIntent()

    /// Request scanning the parcel's surface.
    data object AddParcel: OutboundLogIntent()

    /// The new parcel and barcode captures with the scanned barcodes.
    data class ScanInput(val parcelCapture: Bitmap?, val barcodeCapture: Bitmap?, val barcodes: List<String>?): OutboundLogIntent()

    /// Request scanning the parcel's barcode.
    data object ScanBarcode: OutboundLogIntent()

    /// Request scanning the parcel's tracking barcode.
    data object ScanTracking: OutboundLogIntent()

    /// Intent triggered from parcel log form when an input is updated.
    data class ParcelFormIntent<V>(val field: FormFieldUpdate<ParcelForm, V>): OutboundLogIntent()

    /// Request to submit the parcel log form.
    data object SubmitParcelForm: OutboundLogIntent()

    /// Select a tenant location.
    data class SelectTenant(val tenant: TenantLocationModel): OutboundLogIntent()

    /// Request to select the current destination.
    data object SelectDestination: OutboundLogIntent()

    /// Request to skip the destination input.
    data object SkipDestinationInput: OutboundLogIntent()

    /// Set the destination form.
    data class DestinationInput(val form: OutboundDestinationForm): OutboundLogIntent()

    /// Request sending notifications.
    data object Notify: OutboundLogIntent()
}
