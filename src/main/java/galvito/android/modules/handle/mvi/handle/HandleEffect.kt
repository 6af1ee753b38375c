/*
 * Defines the closed set of effect values for the handle flow, each a subtype of the Effect
 * interface. Effects without a payload are data objects, so each has exactly one instance. Effects
 * that carry data are data classes, compared by their fields. Because the class is sealed, a when
 * over HandleEffect can be exhaustive without an else branch, and adding a subtype makes every
 * such when fail to compile until it handles the new case.
 */
package galvito.android.modules.handle.mvi.handle

import android.graphics.Bitmap
import com.galvito.api.dto.move.MoveUncollectedSiteDto
import com.galvito.database.entities.account.SiteEntity
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelLocationEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.database.entities.tenant.DropoffLocationEntity
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.mvi.base.Effect
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.parcels.model.ParcelModel

sealed class HandleEffect : Effect {

    /**
     * Inside HandleEffect, the bare name Nothing resolves to this object, not to kotlin.Nothing,
     * so code here must qualify the Kotlin type if it needs it.
     */
    data object Nothing : HandleEffect()

    /**
     * Only mode, dropoffEnabled, sites and tags must be supplied. The five nullable lists default
     * to null, so null means the caller omitted them, which is distinct from passing an empty
     * list.
     */
    data class Setup(
        val mode: MoveMode,
        val dropoffEnabled: Boolean,
        val sites: List<SiteEntity>,
        val uncollectedSites: List<MoveUncollectedSiteDto>? = null,
        val dropoffLocations: List<DropoffLocationEntity>? = null,
        val tags: List<ParcelTagEntity>,
        val tenants: List<TenantEntity>? = null,
        val parcels: List<ParcelEntity>? = null,
        val locations: List<ParcelLocationEntity>? = null,
    ) : HandleEffect()

    data object RequestedMove : HandleEffect()
    data object RequestedCollection : HandleEffect()
    data object RequestedSummary : HandleEffect()
    data object RequestedCapture : HandleEffect()

    data object Scan : HandleEffect()

    data object ScanSite : HandleEffect()

    data object ScanStop : HandleEffect()

    data class SiteFiltered(val sites: List<MoveUncollectedSiteDto>) : HandleEffect()
    data class FilterDropoffLocations(val query: String?) : HandleEffect()
    /**
     * The id is paired with the new checked state, so one effect both adds and removes a location
     * from the filter.
     */
    data class FilterByDropoffLocation(val dropoffLocationId: String, val isChecked: Boolean) :
        HandleEffect()

    data object ResetFilter : HandleEffect()
    data class FilterTags(val query: String?) : HandleEffect()
    /**
     * Works like FilterByDropoffLocation: tagId names the tag and isChecked gives its new state.
     */
    data class FilterByTag(val tagId: String, val isChecked: Boolean) : HandleEffect()

    data class SelectAll(val query: String) : HandleEffect()

    /**
     * The site and drop-off ids may be null, but the three lists are always present, though they
     * may be empty.
     */
    data class LoadedUncollectedParcels(
        val siteId: Int?,
        val dropoffLocationId: String?,
        val tenants: List<TenantEntity>,
        val parcels: List<ParcelEntity>,
        val locations: List<ParcelLocationEntity>,
    ) : HandleEffect()

    data class SiteScanned(val barcodes: List<String>) : HandleEffect()

    data class ScanError(val error: ScanErrorEnum) : HandleEffect()

    data class ParcelDetected(
        val tenant: TenantEntity,
        val parcelId: String,
    ) : HandleEffect()

    data class OpenParcelDetails(val parcelId: String) : HandleEffect()

    data class SelectedParcel(val parcelId: String) : HandleEffect()

    data class CaptureResult(val bitmap: Bitmap) : HandleEffect()

    data object ParcelsHandled : HandleEffect()

    data object Moving : HandleEffect()
    data object Signed : HandleEffect()
    data class SubmitDetails(val parcel: ParcelModel) : HandleEffect()


    data object GenericError : HandleEffect()
    data object ConnectivityError : HandleEffect()

    data object ParcelNotRecognised : HandleEffect()

    data object SignError : HandleEffect()

    data object Loading : HandleEffect()

    data object ToggleSignatureType : HandleEffect()

    data object ToggleFlash : HandleEffect()

    data object Undo : HandleEffect()

}
