/*
 * Holds the whole state of the parcel move screen as one immutable data class implementing State.
 * It gathers the loaded database entities, the picker items for sites and drop-off locations, the
 * chosen parcels and filter, and flags for scanning, flash, signing and loading. Since every
 * property is a val, any change needs a new instance, such as one made with copy.
 */
package galvito.android.modules.handle.mvi.handle

import android.graphics.Bitmap
import com.galvito.api.dto.move.MoveUncollectedSiteDto
import com.galvito.core.mvi.SingleEvent
import com.galvito.database.entities.account.SiteEntity
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelLocationEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.database.entities.tenant.DropoffLocationEntity
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.mvi.base.State
import com.galvito.sync.date.DateUtils
import galvito.android.modules.collection.batch.mvi.DetectedParcel
import galvito.android.modules.collection.viewmodel.SignMode
import galvito.android.modules.handle.models.PickupLocationItem
import java.time.Instant

/**
 * Every property has a default, so HandleViewState() is a complete starting state. In it, loading
 * is true, mode is RETRIEVE, lists are empty, totalParcels is 0 and the nullable fields are null.
 * The startTime default reads DateUtils.instant only when an instance is built without it, while
 * copy carries over the existing value.
 */
data class HandleViewState(
    val startTime: Instant = DateUtils.instant,
    val dropoffEnabled: Boolean = false,
    val sites: List<SiteEntity> = listOf(),
    val fullSiteItems: List<MoveUncollectedSiteDto> = listOf(),
    val siteItems: List<PickupLocationItem> = listOf(),
    val dropoffLocationItems: List<PickupLocationItem> = listOf(),
    val currentSite: Int? = null,
    val dropoffLocation: String? = null,
    val mode: MoveMode = MoveMode.RETRIEVE,
    val tenants: List<TenantEntity> = listOf(),
    val parcels: List<ParcelEntity> = listOf(),
    val locations: List<ParcelLocationEntity> = listOf(),
    val tags: List<ParcelTagEntity> = listOf(),
    val dropoffLocations: List<DropoffLocationEntity> = listOf(),
    val selectedParcels: List<DetectedParcel> = listOf(),
    val parcelFilter: HandleViewFilter = HandleViewFilter(),
    val totalParcels: Int = 0,
    val scannedRecipient: TenantEntity? = null,
    val isFlashEnabled: Boolean = false,
    val scanning: Boolean = false,
    val signMode: SignMode = SignMode.SIGNATURE,
    val capture: Bitmap? = null,
    val loading: Boolean = true,
    val success: SingleEvent<Unit> = SingleEvent(),
    val scanErrorNotification: SingleEvent<Int> = SingleEvent(),
) : State
