/*
 * Defines the closed set of scan outcomes, so a `when` over ScanResult can be exhaustive.
 */
package galvito.android.modules.scan.models

import android.graphics.Bitmap

// A sealed class to hold our ScanResults.
sealed class ScanResult {
    data class CaptureResult(val bitmap: Bitmap) : ScanResult()
    /**
     * Bitmap is nullable here, unlike CaptureResult, so text can arrive without an image.
     */
    data class TextResult(val bitmap: Bitmap?, val text: List<String>) : ScanResult()
    data class BarcodeResult(val bitmap: Bitmap?, val barcodes: List<String>) : ScanResult()
    object BarcodeTimeout : ScanResult()
    object CaptureTimeout : ScanResult()
    object PrematureRelease : ScanResult()
    object Error : ScanResult()
    object MissingMlError : ScanResult()
    /**
     * Inside ScanResult, this name shadows Kotlin's built-in Nothing type.
     */
    object Nothing : ScanResult()
}
