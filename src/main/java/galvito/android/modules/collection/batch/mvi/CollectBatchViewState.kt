package galvito.android.modules.collection.batch.mvi

import android.graphics.Bitmap

import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import com.galvito.database.entities.account.SiteEntity
import com.galvito.sync.date.DateUtils

import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.collection.viewmodel.CollectViewState
import galvito.android.modules.collection.viewmodel.SignMode
import galvito.android.modules.navigation.NavigationEffect

import java.time.Instant

/**
 * Immutable screen state for batch collection, where every default is the empty starting state.
 * startTime is read when the state is built without it, and copy() carries it over, so it keeps
 * when the session began rather than the last update. scannedRecipients is a Set, so a recipient
 * scanned twice is held once by TenantModel equality, while scannedRecipient stays null until one
 * is picked.
 */
data class CollectBatchViewState(
    override val startTime: Instant = DateUtils.instant,
    override val tags: List<ParcelTagModel> = emptyList(),


    val sites: List<SiteEntity> = emptyList(), // list of sites
    val totalParcels: Int = 0, // total number of parcels
    val scannedRecipients: Set<TenantModel> = emptySet(), // set of scanned recipients
    val scannedRecipient: TenantModel? = null, // selected recipient (finally)
    val selectedParcels: List<DetectedParcel> = emptyList(), // selected detected parcels
    val searchFilter: CollectFilter = CollectFilter(), // search filter

    override val capture: Bitmap? = null,        // image captured from camera preview
    override val isFlashEnabled: Boolean = false,// camera flash

    override val scanning: Boolean = false,      // scan flag for analyzing
    override val loading: Boolean = false,       // loading flag

    override val signMode: SignMode = SignMode.SIGNATURE,
    val previousDetectedBarcodes: List<String> = emptyList(), // barcodes detected previously
    val multipleRecipientsDetected: SingleEvent<List<TenantModel>> = SingleEvent(),

    override val requestedSiteToMove: Int? = null,    // selected site id to move
    override val moveConfirmation: SingleEvent<String> = SingleEvent(), // state for "move confirmation"
    override val success: SingleEvent<Unit> = SingleEvent(),            // result state
    override val scanErrorNotification: SingleEvent<Int> = SingleEvent(),             // scan error string res id
    override val errorNotification: SingleEvent<Int> = SingleEvent(),             // error string res id
    override val navigation: SingleEvent<NavigationEffect> = SingleEvent(),                   // navigation effect
    override val isMultimailroomEnabled: Boolean = false
): CollectViewState()
