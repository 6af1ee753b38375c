/*
 * Lists the inputs the scan reducer handles: data classes carry a capture request, bitmaps with
 * decoded barcode strings, or an error, while the objects are commands with no payload.
 */
package galvito.android.modules.outbounds.intents.log

import android.graphics.Bitmap

sealed class OutboundLogScanResult {
    data class  Setup(val captureRequest: CaptureRequest): OutboundLogScanResult()
    data class CaptureParcel(val bitmap: Bitmap): OutboundLogScanResult()
    /**
     * The bitmap may be null, but the barcode list is always present, though it can be empty.
     */
    data class CaptureBarcode(val bitmap: Bitmap?, val barcodes: List<String>): OutboundLogScanResult()
    data class ScanError(val error: ScanErrorEnum): OutboundLogScanResult()
    object Skip: OutboundLogScanResult()
    object Scan: OutboundLogScanResult()
    object ScanStop: OutboundLogScanResult()
    object ToggleFlash: OutboundLogScanResult()
}
