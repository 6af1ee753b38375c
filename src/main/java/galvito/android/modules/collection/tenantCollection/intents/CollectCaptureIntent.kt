/*
 * User and scanner actions for the capture screen; each variant is a singleton unless it carries a
 * scan error or a captured bitmap.
 */
package galvito.android.modules.collection.tenantCollection.intents

import android.graphics.Bitmap
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum

sealed class CollectCaptureIntent {
    object Scan : CollectCaptureIntent()
    object ScanStop : CollectCaptureIntent()
    data class ScanError(val error: ScanErrorEnum) : CollectCaptureIntent()
    data class AddCapture(val capture: Bitmap) : CollectCaptureIntent()
    object ToggleFlash : CollectCaptureIntent()
}
