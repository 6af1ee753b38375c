/*
 * Defines the closed set of inputs for the recipient collection flow: actions without a payload
 * are data objects, and actions carrying values are data classes. Because the class is sealed, a
 * `when` over it can be exhaustive without an else branch.
 */
package galvito.android.modules.collection.recipient.mvi

import android.graphics.Bitmap
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.scan.model.ScanStepMode
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType

sealed class CollectRecipientIntent {

    data object Setup: CollectRecipientIntent()

    data object RequestCapture: CollectRecipientIntent()
    data object RequestSign: CollectRecipientIntent()
    data object RequestMove: CollectRecipientIntent()
    data object MoveParcels: CollectRecipientIntent()

    /**
     * Delivers the tenant id and the scan step mode together in one intent.
     */
    data class SetTenant(val tenantId: String, val stepMode: ScanStepMode): CollectRecipientIntent()

    data class ScanError(val error: ScanErrorEnum): CollectRecipientIntent()
    data object Scan: CollectRecipientIntent()
    data object ScanStop: CollectRecipientIntent()

    data class CaptureInput(val bitmap: Bitmap): CollectRecipientIntent()
    /**
     * QRInput and ParcelInput carry the same list type, so only the subclass tells them apart.
     */
    data class QRInput(val barcodes: List<String>): CollectRecipientIntent()
    data class ParcelInput(val barcodes: List<String>): CollectRecipientIntent()

    data class ParcelSelected(val parcelId: String): CollectRecipientIntent()

    data object ToggleSignatureType: CollectRecipientIntent()

    data object ResetSignature: CollectRecipientIntent()
    /**
     * Signature and notes are nullable, so signing can be requested without either, while
     * sendNotifications must always be given.
     */
    data class SignParcels(val signature: Bitmap?, val notes: String?, val sendNotifications: Boolean): CollectRecipientIntent()
    data object OverviewCollection: CollectRecipientIntent()


    data class MenuBottomSheetClicked(val id: String, val type: MenuBottomSheetItemType): CollectRecipientIntent()
    data object SelectAll: CollectRecipientIntent()
    data object ToggleFlash: CollectRecipientIntent()
    data object ToggleSecureCollection: CollectRecipientIntent()
    /**
     * Carries the whole selection item, unlike ParcelSelected, which carries only the id.
     */
    data class OpenParcelDetails(val parcel: ParcelSelectionItem): CollectRecipientIntent()
}
