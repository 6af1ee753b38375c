/*
 * Lists the commands a scan screen can issue: setup from a capture request, adding a photo or
 * decoded barcodes, reporting an error, starting or stopping scanning, and toggling the flash.
 */
package galvito.android.modules.outbounds.intents.log

import android.graphics.Bitmap

sealed class OutboundLogScanIntent {
    data class Setup(val captureRequest: CaptureRequest) : OutboundLogScanIntent()

    data class AddCapture(val capture: Bitmap) : OutboundLogScanIntent()

    data class AddBarcode(val bitmap: Bitmap?, val barcodes: List<String>) : OutboundLogScanIntent()

    data class ScanError(val error: ScanErrorEnum) : OutboundLogScanIntent()

    object Scan : OutboundLogScanIntent()

    object ScanStop : OutboundLogScanIntent()

    object ToggleFlash : OutboundLogScanIntent()
}
