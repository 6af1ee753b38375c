/*
 * Defines the closed set of messages the handoff screen sends into its MVI state handling: menu
 * picks, tenant and parcel edits, scanning, OCR and barcode results, undo and navigation. Events
 * with no payload are data objects, so each is one shared instance. Events that need input are
 * data classes, compared by value over their fields. Because the class is sealed, an exhaustive
 * `when` expression over it fails to compile until a newly added subtype is handled.
 */
package galvito.android.modules.handoff.mvi

import android.graphics.Bitmap
import androidx.navigation.NavDirections
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.handoff.model.HandoffSelectItem
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.scan.model.ScanStepMode
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType

sealed class HandoffIntent {

    data class MenuBottomSheetClicked(
        val id: String,
        val type: MenuBottomSheetItemType,
    ) : HandoffIntent()

    /**
     * Both fields default to null, so Setup() is a valid intent carrying neither a tenant nor a
     * mode.
     */
    data class Setup(
        val tenant: String? = null,
        val handoffMode: HandoffMode? = null,
    ) : HandoffIntent()

    data object ClearBarcode : HandoffIntent()
    data object Cancel : HandoffIntent()
    data object ToggleFlash : HandoffIntent()
    data object RequestOverview : HandoffIntent()
    data object RequestActions : HandoffIntent()
    data object CancelOverview : HandoffIntent()
    data object CancelAdditionalDetails : HandoffIntent()
    data object GenerateIdentifier : HandoffIntent()

    data class RemoveTenant(
        val tenantId: String,
    ) : HandoffIntent()

    data class RemoveParcel(
        val tenantId: String,
        val parcelId: String,
    ) : HandoffIntent()

    /**
     * parcelId is nullable, so notes can be requested without naming a parcel.
     */
    data class RequestNotes(
        val parcelId: String?,
    ) : HandoffIntent()

    data class SubmitAdditionalDetails(
        val parcel: ParcelModel,
    ) : HandoffIntent()

    data class AddAdditionalDetails(
        val parcelId: String,
    ) : HandoffIntent()

    data object LogParcels : HandoffIntent()

    data object Undo : HandoffIntent()

    data object RestoreTenant : HandoffIntent()

    data object RestoreParcel : HandoffIntent()

    data object Scan : HandoffIntent()

    data object ScanStop : HandoffIntent()

    data class ScanError(
        val error: ScanErrorEnum,
    ) : HandoffIntent()

    data class TenantManualSelected(
        val tenantId: String,
    ) : HandoffIntent()

    data class TenantSuggestionSelected(
        val tenant: TenantModel,
    ) : HandoffIntent()

    data class ParcelSelected(
        val item: HandoffSelectItem,
    ) : HandoffIntent()

    data object ToggleRecipientLock : HandoffIntent()

    data class Navigate(
        val navAction: NavDirections,
    ) : HandoffIntent()

    data object BarcodeTimeout : HandoffIntent()

    data object TopOverlayClick : HandoffIntent()

    /**
     * Data class equality compares the Bitmap field by reference, so two results with the same
     * text and step mode but different capture instances are not equal. The capture may also be
     * null.
     */
    data class ProcessOcrResult(
        val ocrCapture: Bitmap?,
        val ocr: List<String>,
        val stepMode: ScanStepMode,
    ) : HandoffIntent()

    data class ProcessBarcode(
        val barcodeCapture: Bitmap?,
        val barcodes: List<String>,
        val stepMode: ScanStepMode,
    ) : HandoffIntent()
}
