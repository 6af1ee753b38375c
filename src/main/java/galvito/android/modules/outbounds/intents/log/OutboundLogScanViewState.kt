package galvito.android.modules.outbounds.intents.log

import android.graphics.Bitmap
import galvito.android.modules.base.SingleEvent

/**
 * success, error and navigate are one-shot events. barcodes stays null until a barcode capture,
 * which differs from an empty list.
 */
data class OutboundLogScanViewState(
    val captureRequest: CaptureRequest = CaptureRequest.CAPTURE,
    val parcelCapture: Bitmap? = null,
    val barcodeCapture: Bitmap? = null,
    val barcodes: List<String>? = null,
    val scanning: Boolean = false,
    val stage: ScanStage = ScanStage.CAPTURE,
    val isFlashEnabled: Boolean = false,
    val success: SingleEvent<Unit>? = null,
    val error: SingleEvent<ScanErrorEnum>? = null,
    val navigate: SingleEvent<Unit>? = null
)
