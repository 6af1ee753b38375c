/*
 * Defines a closed set of result values for the handoff flow, each either a data class carrying
 * its payload or a payload-free singleton object. Because the hierarchy is sealed, an exhaustive
 * when over it will not compile until a newly added case is handled.
 */
package galvito.android.modules.handoff.intents

import android.graphics.Bitmap
import androidx.navigation.NavDirections
import galvito.android.data.entities.rest.ParcelSizeEnum
import galvito.android.data.entities.room.entities.ParcelEntity
import galvito.android.data.entities.room.entities.ParcelTagEntity
import galvito.android.domain.models.tenants.TenantAlignModel
import galvito.android.modules.handoff.ui.form.AdditionalDetailsForm
import galvito.android.modules.outbounds.intents.log.ScanErrorEnum
import galvito.android.modules.outbounds.model.CourierModel
import galvito.android.modules.scan.models.ScanStepMode

sealed class HandoffResult {

    // Starting
    data class Setup(
        val handoffMode: HandoffMode,
        val tenant: TenantAlignModel?,
        val tags: List<ParcelTagEntity>,
        val couriers: List<CourierModel>
    ) : HandoffResult()

    // Scanning/Processing
    data class ProcessedBarcode(
        val bitmap: Bitmap?,
        val trackingNumber: String?,
        val courierName: String?,
        val courierId : Int?,
        val barcodes: List<String>,
        val isDuplicated: Boolean,
        val stepMode: ScanStepMode = ScanStepMode.BARCODE_MANUAL
    ) : HandoffResult()

    /**
     * stepMode has a default but sits before the nullable courier fields, so a positional call
     * must still pass it to reach courierId and courierName, or use named arguments.
     */
    data class ProcessedOcr(
        val bitmap : Bitmap?,
        val suggestedTenants: List<TenantAlignModel>,
        val isDuplicated: Boolean,
        val stepMode: ScanStepMode = ScanStepMode.TENANT_MANUAL,
        val courierId: Int?,
        val courierName: String?
    ) : HandoffResult()

    /**
     * The bitmap is non-null here, while both scan results above accept a null bitmap.
     */
    data class ProcessedCapture(
        val bitmap: Bitmap,
    ) : HandoffResult()

    /**
     * Carries the checked flag with the tag id, so one case covers both selecting and deselecting
     * a tag.
     */
    data class TagSelected(
        val tagId : String,
        val checked: Boolean
    ) : HandoffResult()

    /**
     * The size is nullable, so this case can also carry no size at all.
     */
    data class ParcelSizeSelected(
        val size: ParcelSizeEnum?
    ) : HandoffResult()

    data class AdditionalDetailsSubmitted(
        val form : AdditionalDetailsForm?
    ) : HandoffResult()

    object BarcodeTimeout : HandoffResult()
    object Undo : HandoffResult()

    // Navigation
    data class AddAdditionalDetails(
        val parcel: ParcelEntity
    ) : HandoffResult()
    object CancelledAdditionalDetails : HandoffResult()
    object CancelledOverview : HandoffResult()

    object RequestedNotes: HandoffResult()
    object RequestedOverview: HandoffResult()
    object LoggedParcels : HandoffResult()
    object LoggedParcelsEmpty: HandoffResult()

    // Remove
    data class RemoveTenant(
        val tenantId: String,
    ) : HandoffResult()

    /**
     * A parcel is addressed by its tenant id together with its own id, while RemoveTenant needs
     * only the tenant id.
     */
    data class RemoveParcel(
        val tenantId: String,
        val parcelId: String
    ) : HandoffResult()
    object RestoreTenant : HandoffResult()
    object RestoreParcel : HandoffResult()

    // Scanner
    data class ScanError(
        val error: ScanErrorEnum
    ) : HandoffResult()
    object Scan : HandoffResult()
    object ScanStop : HandoffResult()
    object ToggleFlash : HandoffResult()

    object Cancel : HandoffResult()
    /**
     * NavDirections bundles the destination with its arguments, so both travel inside this one
     * result.
     */
    data class Navigate(val navAction: NavDirections) : HandoffResult()

    object Loading : HandoffResult()
    object Error : HandoffResult()
    /**
     * Inside HandoffResult this case shadows Kotlin's Nothing type, so the bottom type must be
     * written as kotlin.Nothing there.
     */
    object Nothing : HandoffResult()
}
