/*
 * Holds the immutable screen state for collecting parcels for a recipient, filling in the fields
 * that CollectViewState declares and adding tenant, site, parcel-selection and secure-signature
 * data. Being a data class, each change comes from copy(), so copy keeps the startTime it was
 * given. One-shot outcomes such as success, move confirmation, error messages and navigation are
 * wrapped in SingleEvent, while flags and lists are plain values.
 */
package galvito.android.modules.collection.recipient.mvi

import android.graphics.Bitmap
import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import com.galvito.database.entities.account.SiteEntity
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.sync.date.DateUtils
import galvito.android.modules.collection.viewmodel.CollectViewState
import galvito.android.modules.collection.viewmodel.SignMode
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.scan.model.ScanStepMode
import java.time.Instant

/**
 * The startTime default is read from DateUtils.instant each time the constructor runs without one.
 * A null parcels list is kept apart from an empty one. selectedParcelCount is stored on its own
 * rather than derived from parcels. secureSignatureEnabled starts true while
 * secureSignatureAvailable starts false.
 */
data class CollectRecipientViewState(
    override val startTime: Instant = DateUtils.instant,
    val tenant: TenantEntity? = null,
    val tenantSelectMode: ScanStepMode? = null,
    val secureSignatureAvailable: Boolean = false,
    val secureSignatureEnabled: Boolean = true,
    override val capture: Bitmap? = null,
    override val tags: List<ParcelTagModel> = emptyList(),
    val sites: List<SiteEntity> = emptyList(),
    val parcels: List<ParcelSelectionItem>? = null,
    val selectedParcelCount: Int = 0,
    override val scanning: Boolean = false,
    override val isFlashEnabled: Boolean = false,
    override val signMode: SignMode = SignMode.SIGNATURE,
    override val requestedSiteToMove: Int? = null,
    override val moveConfirmation: SingleEvent<String> = SingleEvent(),
    override val loading: Boolean = false,
    override val success: SingleEvent<Unit> = SingleEvent(),
    override val scanErrorNotification: SingleEvent<Int> = SingleEvent(),
    override val errorNotification: SingleEvent<Int> = SingleEvent(),
    override val navigation: SingleEvent<NavigationEffect> = SingleEvent(),
    override val isMultimailroomEnabled: Boolean = false,
) : CollectViewState()
