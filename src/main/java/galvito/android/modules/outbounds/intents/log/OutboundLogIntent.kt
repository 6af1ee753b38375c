/*
 * A closed set of intents for logging an outbound parcel, so a when over them can be exhaustive.
 * Singleton objects carry no data, while data classes carry a tenant, a form or scan results.
 */
package galvito.android.modules.outbounds.intents.log

import android.graphics.Bitmap
import galvito.android.modules.outbounds.model.TenantModel
import galvito.android.modules.outbounds.ui.form.OutboundDestinationForm
import galvito.android.modules.outbounds.ui.form.OutboundParcelForm

internal sealed class OutboundLogIntent {
    data class SelectTenant(val tenant: TenantModel) : OutboundLogIntent()
    data class DestinationInput(val form: OutboundDestinationForm) : OutboundLogIntent()
    object SkipDestinationInput : OutboundLogIntent()
    object GetCouriers : OutboundLogIntent()
    object ScanBarcode : OutboundLogIntent()
    object ScanTracking : OutboundLogIntent()
    /**
     * Both bitmaps and the barcode list are nullable, so a scan result may lack any of them.
     */
    data class ScanInput(val parcelCapture: Bitmap?, val barcodeCapture: Bitmap?, val barcodes: List<String>?) :
        OutboundLogIntent()

    data class ResultInput(val form: OutboundParcelForm) : OutboundLogIntent()
    object AdjustFrom : OutboundLogIntent()
    object AdjustDestination : OutboundLogIntent()
    object Notify : OutboundLogIntent()
    object AddParcel : OutboundLogIntent()
}
