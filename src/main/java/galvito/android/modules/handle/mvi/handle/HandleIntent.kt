/*
 * Defines the closed set of events that drive the parcel-handling flow, as subtypes of the MVI
 * Intent type. Events that carry no data are singleton objects. Events that need inputs are data
 * classes holding them as fields. Because the class is sealed, a consumer can match on it
 * exhaustively and compare instances by value.
 */
package galvito.android.modules.handle.mvi.handle

import android.graphics.Bitmap
import com.galvito.mvi.base.Intent
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType

sealed class HandleIntent : Intent {
    data class ScanError(val error: ScanErrorEnum) : HandleIntent()
    data object Scan : HandleIntent()
    data object ToggleFlash : HandleIntent()
    data object ScanSite : HandleIntent()
    data object ScanStop : HandleIntent()
    /**
     * The excludeDropoffLocations flag defaults to false, so callers may pass only the mode and
     * the nullable dropoff location id.
     */
    data class Setup(val mode: MoveMode, val dropoffLocationId: String?, val excludeDropoffLocations: Boolean = false) : HandleIntent()
    data class ParcelClicked(val parcelId: String) : HandleIntent()
    data object Undo : HandleIntent()
    data class ParcelLongClicked(val parcelId: String) : HandleIntent()
    data object SelectAllClick : HandleIntent()
    /**
     * The tag id travels with its checked flag, so one event type covers both the checked and
     * unchecked cases.
     */
    data class FilterByTag(val tagId: String, val isChecked: Boolean) : HandleIntent()

    data class SubmitDetails(val parcel: ParcelModel) : HandleIntent()
    data object ToggleSignatureType : HandleIntent()
    data class MenuBottomSheetClicked(val id: String, val type: MenuBottomSheetItemType) : HandleIntent()
    data object RequestSummary : HandleIntent()
    data object RequestMove : HandleIntent()
    data object RequestCollection : HandleIntent()
    data object RequestCapture : HandleIntent()
    data object HandleParcels : HandleIntent()

    /**
     * Signature and notes may both be null, but sendNotifications has no default and must always
     * be given.
     */
    data class SignParcels(val signature: Bitmap?, val notes: String?, val sendNotifications: Boolean) : HandleIntent()
    data object ResetParcelFilter : HandleIntent()
    data class CaptureInput(val bitmap: Bitmap) : HandleIntent()
    data class PickupLocationSelection(val id: String, val mode: PickupSelectionMode) : HandleIntent()
    data class SiteScanned(val barcodes: List<String>) : HandleIntent()
    data class FilterPickup(val filter: String) : HandleIntent()
    /**
     * The query is nullable here and in FilterDropoffLocations, unlike the non-null filter of
     * FilterPickup.
     */
    data class FilterTags(val query: String?) : HandleIntent()
    data class FilterByDropoffLocation(val dropoffLocationId: String, val isChecked: Boolean) : HandleIntent()
    data class FilterDropoffLocations(val query: String?) : HandleIntent()
    data class ProcessBarcodes(val barcodes: List<String>) : HandleIntent()
}
