/*
 * Holds the whole scan screen state, which the reducer rebuilds with copy on each result. The
 * defaults describe a fresh CAPTURE-stage screen with no images, flash off and no pending events.
 */
package galvito.android.modules.outbounds.intents.log

import android.graphics.Bitmap
import com.galvito.core.mvi.SingleEvent
import galvito.android.modules.outbounds.mvi.log.CaptureRequest
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.outbounds.mvi.log.scan.ScanStage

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
