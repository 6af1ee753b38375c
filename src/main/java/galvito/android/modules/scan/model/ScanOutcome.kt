package galvito.android.modules.scan.model

import android.graphics.Bitmap

/**
 * The outcome of a scan on the camera.
 */
sealed class ScanOutcome {

    /**
     * An error occurred.
     */
    data object Error : ScanOutcome()

    /** Nothing to report. */
    data object Nothing : ScanOutcome()

    /** A captured image. */
    data class Capture(val bitmap: Bitmap) : ScanOutcome()

    /** The capture timed out. */
    data object CaptureTimeout : ScanOutcome()

    /**
     * A result from barcode processing.
     *
     * @param barcodes The detected barcodes.
     */
    data class Barcode(val bitmap: Bitmap?, val barcodes: List<String>) : ScanOutcome()

    /** The barcode scan timed out. */
    data object BarcodeTimeout : ScanOutcome()

    /**
     * Like the other objects here, it carries no payload, so every use is the same instance and
     * equals compares true.
     */
    data object PrematureRelease : ScanOutcome()

    /** Model not present. */
    data object MissingMlError : ScanOutcome()

    /**
     * A result from OCR processing.
     *
     * @param text The recognized text.
     */
    data class Text(val bitmap: Bitmap?, val text: List<String>) : ScanOutcome()
}
