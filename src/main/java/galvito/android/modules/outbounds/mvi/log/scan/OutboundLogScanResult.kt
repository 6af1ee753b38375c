/*
 * Inputs to the reducer, one state change per subtype: data classes carry a capture request,
 * image, barcode strings or scan error; objects carry none.
 */
package galvito.android.modules.outbounds.mvi.log.scan

import android.graphics.Bitmap
import galvito.android.modules.outbounds.mvi.log.CaptureRequest

sealed class OutboundLogScanResult {
    data class Setup(val captureRequest: CaptureRequest) : OutboundLogScanResult()

    data class CaptureParcel(val bitmap: Bitmap) : OutboundLogScanResult()

    data class CaptureBarcode(val bitmap: Bitmap?, val barcodes: List<String>) :
        OutboundLogScanResult()

    data class ScanError(val error: ScanErrorEnum) : OutboundLogScanResult()

    object Scan : OutboundLogScanResult()

    object ScanStop : OutboundLogScanResult()

    object ToggleFlash : OutboundLogScanResult()

    /**
     * Unlike the intents, this has a Skip, which only emits navigation.
     */
    object Skip : OutboundLogScanResult()
}
