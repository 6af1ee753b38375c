/*
 * Outcomes that ScanReducer consumes, one handler per case; capture and barcode cases carry the
 * data that becomes ScanData.
 */
package galvito.android.modules.scan.mvi

import android.graphics.Bitmap
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum

sealed class ScanResult {
    data class Setup(val scanType: ScanType) : ScanResult()
    data class Captured(val capture: Bitmap) : ScanResult()
    data class CapturedBarcodes(val capture: Bitmap?, val barcodes: List<String>) : ScanResult()
    data class ScanError(val error: ScanErrorEnum) : ScanResult()
    object ToggleFlash : ScanResult()
    object Scan : ScanResult()
    object ScanStop : ScanResult()
}
