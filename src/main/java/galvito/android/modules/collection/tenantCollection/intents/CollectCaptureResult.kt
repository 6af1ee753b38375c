/*
 * Outcomes passed to the capture reducer, one per kind of state change it handles; Capture carries
 * the bitmap stored in the view state.
 */
package galvito.android.modules.collection.tenantCollection.intents

import android.graphics.Bitmap
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum

sealed class CollectCaptureResult {
    object Scan : CollectCaptureResult()
    object ScanStop : CollectCaptureResult()
    data class ScanError(val error: ScanErrorEnum) : CollectCaptureResult()
    object ToggleFlash : CollectCaptureResult()
    data class Capture(val capture: Bitmap) : CollectCaptureResult()
}
