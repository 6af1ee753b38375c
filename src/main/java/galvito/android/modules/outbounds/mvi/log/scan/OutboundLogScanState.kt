/*
 * Holds the outbound log scan screen state: requested capture, parcel and barcode images, decoded
 * barcodes, flags, stage and event wrappers.
 */
package galvito.android.modules.outbounds.mvi.log.scan

import android.graphics.Bitmap
import com.galvito.core.mvi.SingleEvent
import galvito.android.modules.outbounds.mvi.log.CaptureRequest

/**
 * Every field has a default, so OutboundLogScanState() starts in CAPTURE with no images, barcodes
 * or events.
 */
data class OutboundLogScanState(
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
