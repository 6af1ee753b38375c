/*
 * Actions for the scan flow; each case has a ScanResult counterpart with the same payload, such as
 * ProcessCapture and Captured.
 */
package galvito.android.modules.scan.mvi

import android.graphics.Bitmap
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum

sealed class ScanIntent {
    data class Setup(val scanType: ScanType) : ScanIntent()
    data class ProcessBarcodes(val capture: Bitmap?, val barcodes: List<String>) : ScanIntent()
    data class ProcessCapture(val capture: Bitmap) : ScanIntent()
    object ToggleFlash : ScanIntent()
    data class ScanError(val error: ScanErrorEnum) : ScanIntent()
    object Scan : ScanIntent()
    object ScanStop : ScanIntent()
}
