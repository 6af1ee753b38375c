/*
 * Defines the closed set of actions for the batch collection screen, covering setup, flash,
 * scanning, capture, signing, filtering, moving, undo and parcel or menu selection. Each action
 * without inputs is a singleton object, and each action with inputs is a data class holding them.
 * Because the class is sealed, a `when` over it can cover every case without an else branch.
 */
package galvito.android.modules.collection.batch.mvi

import android.graphics.Bitmap
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType

sealed class CollectBatchIntent {
    object Setup : CollectBatchIntent()

    object ToggleFlash : CollectBatchIntent()

    object RequestSign : CollectBatchIntent()

    object RequestCapture : CollectBatchIntent()

    object OverviewCollection : CollectBatchIntent()

    object RequestMove : CollectBatchIntent()

    object SelectAll : CollectBatchIntent()

    object Undo : CollectBatchIntent()

    object MoveParcels : CollectBatchIntent()

    object ResetParcelFilter : CollectBatchIntent()

    /**
     * Pairs a tag id with a checked flag; two instances holding the same pair compare equal.
     */
    data class FilterParcels(
        val tagId: String,
        val isChecked: Boolean
    ) : CollectBatchIntent()

    object ToggleSignatureType : CollectBatchIntent()

    object ResetSignature : CollectBatchIntent()

    /**
     * Both the signature and the notes are nullable, so this can be built without either one.
     */
    data class SignParcels(
        val signature: Bitmap?,
        val notes: String?,
        val sendNotifications: Boolean
    ) : CollectBatchIntent()

    object Scan : CollectBatchIntent()

    object ScanStop : CollectBatchIntent()

    /**
     * The type allows a list holding several barcodes, or none.
     */
    data class ProcessBarcodes(
        val barcodes: List<String>
    ) : CollectBatchIntent()

    data class CaptureInput(
        val bitmap: Bitmap
    ) : CollectBatchIntent()

    data class MenuBottomSheetClicked(
        val id: String,
        val type: MenuBottomSheetItemType
    ) : CollectBatchIntent()

    data class ParcelClicked(
        val parcelId: String
    ) : CollectBatchIntent()

    data class OpenParcelDetails(
        val parcel: ParcelSelectionItem
    ) : CollectBatchIntent()

    data class ScanError(
        val error: ScanErrorEnum
    ) : CollectBatchIntent()

    data class RecipientSelected(
        val recipientId: String
    ) : CollectBatchIntent()
}
