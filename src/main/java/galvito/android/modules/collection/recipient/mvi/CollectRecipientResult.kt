/*
 * Models each outcome of the recipient-collection flow as a subtype of one sealed class: setup
 * data, scanning and camera events, tenant and parcel selection, signing, moving parcels and the
 * collect overview. Because the class is sealed, a `when` over it can be exhaustive. Outcomes
 * without a payload are data objects, and the rest are data classes compared by their fields.
 */
package galvito.android.modules.collection.recipient.mvi

import android.graphics.Bitmap
import com.galvito.database.entities.account.SiteEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.database.entities.tenant.TenantEntity
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.scan.model.ScanStepMode

sealed class CollectRecipientResult {
    data class Setup(
        val sites: List<SiteEntity>,
        val tags: List<ParcelTagEntity>,
        val isMultimailroomEnabled: Boolean
    ) : CollectRecipientResult()

    data object Loading : CollectRecipientResult()
    data object GenericError : CollectRecipientResult()
    data object UnrecognisedQR : CollectRecipientResult()
    /**
     * Inside this class, a bare Nothing resolves to this object, not to Kotlin's Nothing type, so
     * nested code must write kotlin.Nothing for the latter.
     */
    data object Nothing : CollectRecipientResult()

    data object ToggleFlash : CollectRecipientResult()
    data class ScanError(val error: ScanErrorEnum) : CollectRecipientResult()
    data object ScanStop : CollectRecipientResult()
    data object Scan : CollectRecipientResult()

    data object RequestCapture : CollectRecipientResult()
    data class SelectedParcel(val parcelId: String) : CollectRecipientResult()
    /**
     * Equality here delegates to Bitmap.equals, which Bitmap does not override, so two results are
     * equal only when they hold the same Bitmap instance.
     */
    data class CaptureResult(val bitmap: Bitmap) : CollectRecipientResult()

    data class ParcelDetected(val barcodes: List<String>) : CollectRecipientResult()
    /**
     * The parcels ArrayList stays mutable after construction, so equals and hashCode reflect its
     * contents at the time they are called.
     */
    data class SetTenant(
        val tenantSelectMode: ScanStepMode,
        val tenant: TenantEntity,
        val parcels: ArrayList<ParcelSelectionItem>,
        val secure: Boolean
    ) : CollectRecipientResult()

    data object TenantDeleted : CollectRecipientResult()

    data object SelectedAll : CollectRecipientResult()
    data object ToggleSecureCollection : CollectRecipientResult()
    data object ToggleSignatureType : CollectRecipientResult()

    data class OpenParcelDetails(val parcel: ParcelSelectionItem, val tenant: TenantModel) :
        CollectRecipientResult()

    data object RequestedSign : CollectRecipientResult()
    data object Signed : CollectRecipientResult()
    data object SignError : CollectRecipientResult()
    data object ResetSignature : CollectRecipientResult()

    data object RequestedMove : CollectRecipientResult()
    data class MoveParcels(val site: SiteEntity) : CollectRecipientResult()
    data object Moving : CollectRecipientResult()

    data object OverviewCollect : CollectRecipientResult()
}
