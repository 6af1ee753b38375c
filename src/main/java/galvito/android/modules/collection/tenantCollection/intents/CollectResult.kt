/*
 * Defines the closed set of tenant collection results. Data subclasses carry payloads such as a
 * tenant with its parcels, a parcel id with its photo, barcodes or a bitmap. Object subclasses are
 * payload-free singletons signalling events. Because the class is sealed, an exhaustive when must
 * handle every subclass.
 */
package galvito.android.modules.collection.tenantCollection.intents

import android.graphics.Bitmap
import com.galvito.database.entities.tenant.TenantEntity
import galvito.android.modules.base.state.PhotoStore
import galvito.android.modules.collection.tenantCollection.models.CollectParcelModel
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.scan.model.ScanStepMode

sealed class CollectResult {
    data class SetTenant(
        val tenantSelectMode: ScanStepMode,
        val tenant: TenantEntity,
        val parcels: ArrayList<CollectParcelModel>,
        val secure: Boolean
    ) : CollectResult()
    /**
     * These three share one shape and differ only by type, so the subclass alone selects how the
     * capture is handled.
     */
    data class ParcelOCRCapture(val parcelId: String, val capture: PhotoStore) : CollectResult()
    data class ParcelCapture(val parcelId: String, val capture: PhotoStore) : CollectResult()
    data class BarcodeCapture(val parcelId: String, val capture: PhotoStore) : CollectResult()
    data class ParcelDetected(val barcodes: List<String>) : CollectResult()
    data class ParcelsSelectionUpdated(val parcels: ArrayList<CollectParcelModel>) : CollectResult()
    data class CaptureResult(val bitmap: Bitmap) : CollectResult()
    data class ScanError(val error: ScanErrorEnum) : CollectResult()
    object Scan : CollectResult()
    object ScanStop : CollectResult()
    object UnrecognisedQR : CollectResult()
    object ToggleFlash : CollectResult()
    object Signed : CollectResult()
    object SignError : CollectResult()
    object RequestSign : CollectResult()
    object RequestCapture : CollectResult()

    object TenantDeleted : CollectResult()

    /**
     * Inside CollectResult, the simple name Nothing resolves to this object, not Kotlin's Nothing
     * type.
     */
    object Nothing : CollectResult()
}
