/*
 * Lists the closed set of results that one step of the batch collection flow can produce. Each
 * variant is either a payload-free data object or a data class carrying what that step yields,
 * such as detected parcels, a bitmap or a tag toggle. Because the class is sealed, a `when` over
 * it can be exhaustive.
 */
package galvito.android.modules.collection.batch.mvi

import android.graphics.Bitmap

import com.galvito.database.entities.account.SiteEntity
import com.galvito.database.entities.parcel.ParcelTagEntity

import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.parcels.model.ParcelSelectionItem

sealed class CollectBatchResult {
    /**
     * Inside this class, the name Nothing means this object and shadows kotlin.Nothing, so the
     * bottom type needs its qualified name here.
     */
    data object Nothing : CollectBatchResult()
    data object Loading : CollectBatchResult()
    data class Setup(
        val sites: List<SiteEntity>,
        val tags: List<ParcelTagEntity>,
        val totalParcels: Int,
        val isMultimailroomEnabled: Boolean
    ) : CollectBatchResult()

    data object OverviewCollect : CollectBatchResult()
    data class MoveParcels(val site: SiteEntity) : CollectBatchResult()
    data class ScanError(val error: ScanErrorEnum) : CollectBatchResult()
    /**
     * Keeps the grouped tenant parcels and the raw barcode strings as two separate lists.
     */
    data class ParcelDetected(
        val tenantParcels: List<DetectedTenantParcels>,
        val barcodes: List<String>
    ) : CollectBatchResult()

    data object ParcelNotRecognised : CollectBatchResult()
    data object RequestedCapture : CollectBatchResult()
    data class CaptureResult(val bitmap: Bitmap) : CollectBatchResult()

    data object Scan : CollectBatchResult()
    data object RequestedSign : CollectBatchResult()
    data object Signed : CollectBatchResult()
    data object SignError : CollectBatchResult()

    data object RequestedMove : CollectBatchResult()
    data object Moving : CollectBatchResult()
    data object Undo : CollectBatchResult()
    data object GenericError : CollectBatchResult()

    /**
     * Reports one tag id with its new checked state, not the whole filter.
     */
    data class FilterParcels(val tagId: String, val isChecked: Boolean) : CollectBatchResult()
    data object ResetParcelFilter : CollectBatchResult()
    data object ResetSignature : CollectBatchResult()

    data object ToggleSignatureType : CollectBatchResult()
    data object ToggleFlash : CollectBatchResult()

    data object ScanStop : CollectBatchResult()

    data class OpenParcelDetails(
        val parcel: ParcelSelectionItem,
        val tenant: TenantModel
    ) : CollectBatchResult()

    data class SelectedParcel(val parcelId: String, val tenant: TenantModel) : CollectBatchResult()

    /**
     * Data-class equality compares both lists element by element.
     */
    data class SelectedAll(
        val parcels: List<DetectedParcel>,
        val recipients: List<TenantModel>
    ) : CollectBatchResult()

    data object DeselectedAll : CollectBatchResult()
}
