/*
 * Holds scanned barcode strings, an optional bitmap, optional courier and tracking fields, plus a
 * required scan step mode.
 */
package galvito.android.modules.handoff.intents

import android.graphics.Bitmap
import galvito.android.modules.scan.models.ScanStepMode

data class BarcodeResult(
    val barcodes: List<String>,
    val capture: Bitmap?,
    val courierName: String? = null,
    val courierId: Int? = null,
    val trackingNumber: String? = null,
    val stepMode: ScanStepMode
)
