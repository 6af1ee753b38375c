/*
 * Holds the handoff screen's state as one immutable data class whose defaults describe the
 * starting screen: no tenant, barcode or parcels, normal two-step scanning and the tenant camera
 * step. Reference lists such as tags, couriers, locations and sites sit beside per-scan progress
 * and flags. Fields wrapped in SingleEvent carry one-shot signals such as navigation, errors,
 * vibration and dialogs. A new state comes from copy, which keeps every field that the call does
 * not name.
 */
package galvito.android.modules.handoff.mvi

import com.galvito.core.mvi.SingleEvent
import com.galvito.database.entities.account.SiteEntity
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelNotificationEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.sync.date.DateUtils
import galvito.android.domain.model.parcels.CourierModel
import galvito.android.domain.model.parcels.LocationModel
import galvito.android.domain.model.tenants.DropoffLocationModel
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.handoff.model.OverviewItem
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.scan.model.ScanStepMode
import java.time.Instant

/**
 * Default arguments run on each direct construction, so startTime reads DateUtils.instant at that
 * moment and each SingleEvent() default is a new object. Copy passes the current values instead,
 * so a copied state keeps its startTime and events unless they are replaced. scannedTenants
 * defaults to a mutable set but is exposed only as a read-only Set. The generated equals compares
 * every field, lists included.
 */
data class HandoffViewState constructor(
    val isMultimailroomEnabled: Boolean = false,
    val isAutoIncrementerEnabled: Boolean = false,
    val handoffMode: HandoffMode = HandoffMode.NORMAL_SCAN_TWO_STEP,
    val tags: List<ParcelTagEntity> = listOf(),
    val couriers: List<CourierModel> = listOf(),
    val locations: List<LocationModel> = listOf(),
    val dropoffLocations: List<DropoffLocationModel> = listOf(),
    val sites: List<SiteEntity> = listOf(),
    val notificationTemplates: List<ParcelNotificationEntity> = listOf(),
    val totalParcels: Int = 0,
    val recipientLockVisible: Boolean = false,
    val recipientLock: Boolean = false,
    val currentTenant: TenantResult? = null,
    val barcodeResult: BarcodeResult? = null,
    val suggestedTenants: SuggestedTenants? = null,
    val currentAdditionalTenant: TenantModel? = null,
    val currentAdditionalParcel: String? = null,
    val scannedTenants: Set<TenantModel> = mutableSetOf(),
    val generatedIdentifier: SingleEvent<String>? = null,
    val displaySuggestedTenants: SingleEvent<Unit?>? = null,
    val displayBarcodeDialog: SingleEvent<Unit?>? = null,
    val displayExternalParcelDetected: SingleEvent<Unit?>? = null,
    val tenantStepMode: ScanStepMode = ScanStepMode.TENANT_CAMERA,
    val parcels: List<ParcelEntity> = listOf(),
    val scannedParcels: Int = 0,
    val scanning: Boolean = false,
    val isFlashEnabled: Boolean = false,
    val loading: Boolean = false,
    val success: SingleEvent<Unit?>? = null,
    val vibrate: SingleEvent<Unit?>? = null,
    val errorNotification: SingleEvent<Int?> = SingleEvent(),
    val notification: SingleEvent<String> = SingleEvent(),
    val overViewItems: List<OverviewItem>? = null,
    val navigation: SingleEvent<NavigationEffect?> = SingleEvent(),
    val removedParcel: ParcelEntity? = null,
    val removedTenant: List<ParcelEntity>? = null,
    val startTime: Instant = DateUtils.instant
)
