/*
 * Defines the closed set of inputs for collecting parcels. Inputs that carry data are data classes
 * holding a tenant and step mode, selected parcels, barcodes, a bitmap, signatures or a scan
 * error. Inputs with no data are singleton objects.
 */
package galvito.android.modules.collection.tenantCollection.intents

import android.graphics.Bitmap
import galvito.android.modules.collection.tenantCollection.models.CollectParcelModel
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.scan.model.ScanStepMode

/**
 * Because the class is sealed, a `when` expression over these cases can be exhaustive without an
 * `else` branch.
 */
sealed class CollectIntent {
    data class SetTenant(val tenantId: String, val stepMode: ScanStepMode) : CollectIntent()
    data class SetSelected(val parcels: ArrayList<CollectParcelModel>) : CollectIntent()
    data class QRInput(val barcodes: List<String>) : CollectIntent()
    data class ParcelInput(val barcodes: List<String>) : CollectIntent()
    data class CaptureInput(val bitmap: Bitmap) : CollectIntent()
    data class ScanError(val error: ScanErrorEnum) : CollectIntent()
    /**
     * These cases carry no data, so each is a single shared object and is compared by identity.
     */
    object Scan: CollectIntent()
    object ScanStop: CollectIntent()
    object ToggleFlash: CollectIntent()
    data class SignParcels(val signature: Bitmap): CollectIntent()
    /**
     * Both bitmaps are required, so both signatures must be supplied together.
     */
    data class SignGdpr(val gdprSignature: Bitmap, val collectionSignature: Bitmap): CollectIntent()
    object RefuseGdpr: CollectIntent()
    object RequestSign: CollectIntent()
    object RequestCapture: CollectIntent()
}
