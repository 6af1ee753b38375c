/*
 * Defines the closed set of effect values for the parcel details screen: a Setup bundle with the
 * parcel, its mode and its option lists, loading and error signals, typed field updates for the
 * parcel and external sender forms, and results of scans, captures, selections and parcel moves.
 * Subtypes with no payload are data objects and the rest are data classes, so effects with equal
 * payloads compare equal.
 */
package galvito.android.modules.parcels.mvi

import android.graphics.Bitmap
import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import com.galvito.database.entities.account.SiteEntity
import com.galvito.database.entities.parcel.ParcelSizeEntity
import com.galvito.form.Form
import com.galvito.form.mvi.FormFieldUpdate
import com.galvito.imaging.models.ImageEntityStore
import com.galvito.mvi.base.Effect
import galvito.android.domain.model.parcels.CourierModel
import galvito.android.domain.model.parcels.LocationModel
import galvito.android.domain.model.tenants.DropoffLocationModel
import galvito.android.modules.parcels.model.ExternalSenderModel
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.model.timeline.ParcelTimelineEventItem

/**
 * Being sealed, every subtype is declared here, so an exhaustive when over ParcelDetailsEffect
 * stops compiling until a newly added case is handled.
 */
sealed class ParcelDetailsEffect : Effect {
    /**
     * Setup delivers the parcel, its mode and all option lists in one value, so the screen's
     * choices arrive together rather than one effect per list.
     */
    data class Setup(
        val displayAppbar: Boolean,
        val mode: ParcelDetailsMode,
        val parcel: ParcelModel,
        val sites: List<SiteEntity>,
        val isMultimailroomEnabled: Boolean,
        val tags: List<ParcelTagModel>,
        val couriers: List<CourierModel>,
        val locations: List<LocationModel>,
        val sizes: List<ParcelSizeEntity>,
        val dropoffLocations: List<DropoffLocationModel>
    ) : ParcelDetailsEffect()

    data class HistoryLoaded(val parcelHistory: List<ParcelTimelineEventItem>) :
        ParcelDetailsEffect()

    /**
     * V is the edited field's value type, so one effect class carries updates for ParcelForm
     * fields of any type; ExternalSenderFormUpdate does the same for ExternalSenderForm.
     */
    data class ParcelFormUpdate<V>(val update: FormFieldUpdate<ParcelForm, V>) :
        ParcelDetailsEffect()

    data class ExternalSenderFormUpdate<V>(
        val update: FormFieldUpdate<ExternalSenderForm, V>
    ) : ParcelDetailsEffect()

    /**
     * One Boolean covers both turning loading on and turning it off.
     */
    data class Loading(val loading: Boolean) : ParcelDetailsEffect()

    data object FormSubmitted : ParcelDetailsEffect()
    data object ConnectivityError : ParcelDetailsEffect()
    data object GenericError : ParcelDetailsEffect()
    data object ParcelSubmitted : ParcelDetailsEffect()

    data object CreateDropoffLocation : ParcelDetailsEffect()
    data class DropoffLocationCustomUpdate(val name: String) : ParcelDetailsEffect()
    data class DropoffLocationUpdate(val dropoffLocationId: String?) : ParcelDetailsEffect()

    /**
     * The checked flag lets one effect both select and deselect a tag.
     */
    data class TagSelected(val tagId: String, val checked: Boolean) : ParcelDetailsEffect()

    data object TakeCapture : ParcelDetailsEffect()
    data class CaptureTaken(val bitmap: Bitmap) : ParcelDetailsEffect()

    data class ImageStoreLoaded(val imageStore: ImageEntityStore) : ParcelDetailsEffect()

    /**
     * A scan delivers its barcodes as a list, which may hold several entries or none.
     */
    data class StorageLocationScanned(val barcodes: List<String>) : ParcelDetailsEffect()
    data object ScanLocation : ParcelDetailsEffect()

    /**
     * Tracking number and courier are nullable independently, so a scan may yield either, both or
     * neither.
     */
    data class TrackingNumberScanned(val trackingNumber: String?, val courier: String?) :
        ParcelDetailsEffect()

    data object ScanTracking : ParcelDetailsEffect()

    data class LocationUpdated(val location: String?) : ParcelDetailsEffect()
    data class SizeUpdated(val size: String?) : ParcelDetailsEffect()

    data class CourierUpdated(val courierId: String?) : ParcelDetailsEffect()

    data class ExternalSenderFromSubmitted(val form: Form<ExternalSenderForm>) :
        ParcelDetailsEffect()

    data object ViewActions : ParcelDetailsEffect()

    data class ParcelMoved(val parcel: ParcelModel) : ParcelDetailsEffect()
    data class ParcelRecipientChanged(val parcel: ParcelModel) : ParcelDetailsEffect()

    data object CreateExternalSender : ParcelDetailsEffect()

    data class ExternalSenderCreated(val sender: ExternalSenderModel) : ParcelDetailsEffect()
    data class ExternalSenderUpdated(val id: String?, val name: String?) : ParcelDetailsEffect()

    data class ActionSelected(val id: String) : ParcelDetailsEffect()
}
