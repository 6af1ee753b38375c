/*
 * Holds the whole state of the handoff scan screen as one immutable value: the scan mode, the
 * courier and tag lists, the tenant, barcode, photo, size and tags being assembled, the parcels
 * gathered so far, and the busy flags. One-shot effects such as navigation, notifications,
 * vibration and success are wrapped in SingleEvent instead of being held as plain values.
 */
package galvito.android.modules.handoff.intents

import android.graphics.Bitmap
import androidx.navigation.NavDirections
import galvito.android.data.entities.rest.ParcelSizeEnum
import galvito.android.data.entities.room.entities.ParcelEntity
import galvito.android.data.entities.room.entities.ParcelTagEntity
import galvito.android.domain.models.tenants.TenantAlignModel
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.handoff.models.OverviewItem
import galvito.android.modules.outbounds.model.CourierModel
import galvito.android.modules.scan.models.ScanStepMode
import galvito.android.utils.DateUtils
import org.threeten.bp.LocalDateTime

/**
 * Every property has a default, so HandoffViewState() is the starting state and later states come
 * from copy(). copy() is shallow, so the mutable scannedTenants set and the parcels list are
 * shared between the old and new state unless they are replaced. startTime is read from
 * DateUtils.currentUtcDate only when an instance is built without it, and copy() keeps the
 * existing value.
 */
data class HandoffViewState(
    val handoffMode: HandoffMode = HandoffMode.TWO_STEP,
    val tags: List<ParcelTagEntity> = listOf(),
    val couriers: List<CourierModel> = listOf(),
    val currentTenant: TenantResult? = null,
    val barcodeResult: BarcodeResult? = null,
    val captureResult: Bitmap? = null,
    val currentTags: List<String> = arrayListOf(),
    val currentParcelSize: ParcelSizeEnum? = null,
    val suggestedTenants: SuggestedTenants? = null,
    val currentAdditionalTenant: TenantAlignModel? = null,
    val currentAdditionalParcel: String? = null,
    val scannedTenants: MutableSet<TenantAlignModel> = mutableSetOf(),

    val displaySuggestedTenants: SingleEvent<Unit>? = null,
    val displayBarcodeDialog: SingleEvent<Unit>? = null,

    val tenantStepMode: ScanStepMode = ScanStepMode.TENANT_CAMERA,

    val parcels: ArrayList<ParcelEntity> = arrayListOf(),
    val scannedParcels: Int = 0,

    val scanning: Boolean = false,
    val isFlashEnabled: Boolean = false,
    val loading: Boolean = false,

    val success: SingleEvent<Unit>? = null,
    val vibrate: SingleEvent<Unit>? = null,

    val errorNotification: SingleEvent<Int?> = SingleEvent(),
    val notification: SingleEvent<String?> = SingleEvent(),

    val overViewItems: List<OverviewItem>? = null,
    val navigation: SingleEvent<NavDirections?> = SingleEvent(),
    val removedParcel: ParcelEntity? = null,
    val removedTenant: List<ParcelEntity>? = null,
    val startTime: LocalDateTime = DateUtils.currentUtcDate
)
