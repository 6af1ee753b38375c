/*
 * Defines the closed set of events a handoff screen can receive, as one sealed hierarchy. Data
 * classes carry the payload an event needs, such as bitmaps, ids, a form or navigation directions,
 * while objects are single shared instances with no payload. Because the hierarchy is sealed, a
 * `when` over HandoffIntent can be checked for exhaustiveness.
 */
package galvito.android.modules.handoff.intents

import android.graphics.Bitmap
import androidx.navigation.NavDirections
import galvito.android.data.entities.rest.ParcelSizeEnum
import galvito.android.data.entities.room.entities.ParcelEntity
import galvito.android.domain.models.tenants.TenantAlignModel
import galvito.android.modules.handoff.ui.form.AdditionalDetailsForm
import galvito.android.modules.outbounds.intents.log.ScanErrorEnum
import galvito.android.modules.scan.models.ScanStepMode

sealed class HandoffIntent {

    /**
     * The tenant defaults to null, so `Setup()` is valid without naming a tenant.
     */
    data class Setup(
        val tenant: TenantAlignModel? = null
    ) : HandoffIntent()

    /**
     * The capture bitmap may be null even when text lines are present, and the step mode travels
     * with the result.
     */
    data class ProcessOcrResult(
        val ocrCapture: Bitmap?,
        val ocr: List<String>,
        val stepMode: ScanStepMode
    ) : HandoffIntent()
    data class ProcessBarcode(
        val barcodeCapture: Bitmap?,
        val barcodes: List<String>,
        val stepMode: ScanStepMode
    ) : HandoffIntent()
    data class ProcessCapture(val captureImage: Bitmap) : HandoffIntent()

    data class TenantSuggestionSelected(val tenant: TenantAlignModel) : HandoffIntent()
    data class TenantManualSelected(val tenantId: String) : HandoffIntent()
    data class CaptureInput(val bitmap: Bitmap) : HandoffIntent()
    data class TagSelected(val tagId: String, val checked: Boolean) : HandoffIntent()
    /**
     * Null is an accepted size value.
     */
    data class ParcelSizeSelected(val size: ParcelSizeEnum?) : HandoffIntent()
    data class AdditionalDetailsSubmit(val form: AdditionalDetailsForm?) : HandoffIntent()

    data class Navigate(val navAction: NavDirections) : HandoffIntent()

    /**
     * As objects, these compare equal by identity, with one instance each.
     */
    object BarcodeTimeout : HandoffIntent()
    data class ScanError(val error: ScanErrorEnum) : HandoffIntent()
    object Scan : HandoffIntent()
    object ScanStop : HandoffIntent()
    object ToggleFlash : HandoffIntent()
    object Undo : HandoffIntent()
    object Cancel : HandoffIntent()
    data class AddAdditionalDetails(val parcel: ParcelEntity) : HandoffIntent()
    object CancelAdditionalDetails : HandoffIntent()
    object CancelOverview : HandoffIntent()
    object RequestOverview : HandoffIntent()
    object RequestNotes : HandoffIntent()
    object LogParcels : HandoffIntent()

    data class RemoveTenant(val tenantId: String) : HandoffIntent()
    /**
     * A parcel is addressed by its tenant id together with its own id.
     */
    data class RemoveParcel(val tenantId: String, val parcelId: String) : HandoffIntent()
    /**
     * These carry no identifiers, so the intent itself does not say which tenant or parcel to
     * restore.
     */
    object RestoreTenant : HandoffIntent()
    object RestoreParcel : HandoffIntent()
}
