/*
 * Carries the barcodes read in one scan, with an optional captured image, optional courier and
 * tracking details, and the scan step mode.
 */
package galvito.android.modules.handoff.mvi

import android.graphics.Bitmap
import galvito.android.modules.scan.model.ScanStepMode

data class BarcodeResult(
    val barcodes: List<String>,
    val capture: Bitmap?,
    val courierName: String? = null,
    val courierId: Int? = null,
    val trackingNumber: String? = null,
    val stepMode: ScanStepMode
)
