/*
 * Scan payload: a captured bitmap, or barcode strings with an optional bitmap.
 */
package galvito.android.modules.scan.mvi

import android.graphics.Bitmap

sealed class ScanData {
    data class Capture(val bitmap: Bitmap) : ScanData()
    data class Barcode(val bitmap: Bitmap?, val barcodes: List<String>) : ScanData()
}
