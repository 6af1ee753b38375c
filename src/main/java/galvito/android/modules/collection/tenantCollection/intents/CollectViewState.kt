/*
 * Holds one immutable snapshot of the tenant collection screen: the chosen tenant and how it was
 * selected, the signature flag and captured bitmap, the parcel list and remaining count, scanning,
 * flash and loading flags, and SingleEvent fields for success, error codes and navigation targets.
 */
package galvito.android.modules.collection.tenantCollection.intents

import android.graphics.Bitmap
import androidx.navigation.NavDirections
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.collection.tenantCollection.models.CollectParcelModel
import galvito.android.modules.scan.models.ScanStepMode
import org.threeten.bp.LocalDateTime

/**
 * Every property has a default, so CollectViewState() with no arguments is a valid starting state.
 * Being a data class, it is updated through copy(), and its equality compares every field.
 */
data class CollectViewState (
    val startTime: LocalDateTime? = null,
    val tenant: TenantEntity? = null,
    val tenantSelectMode: ScanStepMode? = null,
    val secureSigned: Boolean = false,
    val capture: Bitmap? = null,
    val parcels: ArrayList<CollectParcelModel>? = null,
    val remainingParcels: Int = -1,
    val scanning: Boolean = false,
    val isFlashEnabled: Boolean = false,
    val loading: Boolean = false,

    val success: SingleEvent<Unit> = SingleEvent(),
    val scanErrorNotification: SingleEvent<Int> = SingleEvent(),
    val errorNotification: SingleEvent<Int> = SingleEvent(),
    val navigation: SingleEvent<NavDirections> = SingleEvent()
)
