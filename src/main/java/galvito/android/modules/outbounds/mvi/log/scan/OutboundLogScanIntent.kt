/*
 * Actions the log scan flow accepts: data classes carry a capture request, image, barcode strings
 * or scan error; objects carry none.
 */
package galvito.android.modules.outbounds.mvi.log.scan

import android.graphics.Bitmap
import galvito.android.modules.outbounds.mvi.log.CaptureRequest

sealed class OutboundLogScanIntent {
    data class Setup(val captureRequest: CaptureRequest) : OutboundLogScanIntent()

    data class AddCapture(val capture: Bitmap) : OutboundLogScanIntent()

    /**
     * The bitmap may be null, so barcodes can be sent without an image.
     */
    data class AddBarcode(val bitmap: Bitmap?, val barcodes: List<String>) :
        OutboundLogScanIntent()

    data class ScanError(val error: ScanErrorEnum) : OutboundLogScanIntent()

    object Scan : OutboundLogScanIntent()

    object ScanStop : OutboundLogScanIntent()

    object ToggleFlash : OutboundLogScanIntent()
}
