/*
 * Turns each HandoffResult into the next HandoffViewState for a scan-and-log session, mostly by
 * copying the state with changed fields. A parcel is built from two parts held in the state until
 * both exist: a recipient, either fixed (currentTenant) or offered as OCR guesses
 * (suggestedTenants), and a pending barcode (barcodeResult). onProcessedOcr and onProcessedBarcode
 * each check whether the other part is already present, then log a new ParcelEntity, or reuse a
 * matching internal parcel, into parcels and scannedTenants. One-shot UI effects such as
 * navigation, errors, vibration and success are set as SingleEvent fields. Capture bitmaps go into
 * bitmapCache under "<parcel id>_capture" when a parcel is opened for details, and are read back
 * and cleared when those details are submitted.
 */
package galvito.android.modules.handoff.mvi

import android.content.Context
import android.graphics.Bitmap
import androidx.core.os.bundleOf
import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.Reducer
import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import com.galvito.database.entities.account.SiteEntity
import com.galvito.database.entities.parcel.LogMode
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelNotificationEntity
import com.galvito.database.entities.parcel.ParcelNotificationTypeEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.imaging.models.ImageEntityStore
import com.galvito.imaging.models.ImageStore
import com.galvito.imaging.models.ImageStores
import com.galvito.imaging.models.ImageType
import com.galvito.mobile_utils.extension.capital
import com.galvito.security.store.PersistentStore
import com.galvito.sync.date.DateUtils
import galvito.android.R
import galvito.android.domain.model.parcels.LocationModel
import galvito.android.domain.model.tenants.DropoffLocationModel
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.handoff.model.OverviewItem
import galvito.android.modules.handoff.ui.HandoffScanFragmentDirections
import galvito.android.modules.handoff.viewmodel.HandoffViewModel
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.navigation.navigationEventOf
import galvito.android.modules.navigation.utils.NavigationUtils
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.mvi.ParcelDetailsMode
import galvito.android.modules.parcels.ui.ParcelDetailsContainerFragmentDirections
import galvito.android.modules.scan.BitmapCache
import galvito.android.modules.scan.model.ScanStepMode
import galvito.android.modules.ui.molecules.menuBottomSheet.MenuBottomArgument
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemValue
import java.util.UUID
import javax.inject.Inject

/**
 * Injected dependencies, each with one job: persistentStore.id becomes loggedInBy on every parcel
 * this reducer creates or updates; featureFlags gates behaviour per branch; analyticsService is
 * handed to the SingleEvents that carry an event name; bitmapCache holds capture images between
 * the scan and details screens; context resolves string resources.
 */
class HandoffReducer @Inject constructor(
    private val persistentStore: PersistentStore,
    private val featureFlags: FeatureFlags,
    private val analyticsService: AnalyticsService,
    private val bitmapCache: BitmapCache,
    private val context: Context
) : Reducer<HandoffViewState, HandoffResult> {
    /**
     * Dispatches on the result type, with one branch per result. This when is an expression with
     * no else branch, so any new HandoffResult subtype will not compile until it gets a branch
     * here.
     */
    override fun reduce(state: HandoffViewState, result: HandoffResult): HandoffViewState =
        when (result) {
            // Returns the same state instance, so nothing in the view state changes.
            HandoffResult.Nothing -> state
            is HandoffResult.GenericError -> state.onError()
            is HandoffResult.Loading -> state.copy(
                loading = true
            )

            is HandoffResult.Setup -> state.onSetup(result)
            is HandoffResult.ProcessedBarcode -> {
                // A decoded barcode is paired with the current recipient, shown with pending
                // suggestions, or held as the pending barcode until OCR finds a recipient.
                state.onProcessedBarcode(result)
            }

            is HandoffResult.ProcessedOcr -> {
                state.onProcessedOcr(result)
            }

            is HandoffResult.TopOverlayClicked -> state.onTopOverlayClicked()
            is HandoffResult.RequestedNotes -> state.onRequestNotes(result)
            is HandoffResult.RequestedOverview -> state.copy(
                currentTenant = null,
                barcodeResult = null,
                suggestedTenants = null,
                loading = false,
                overViewItems = createOverviewItems(
                    state.scannedTenants,
                    state.parcels,
                    state.tags,
                    state.sites
                ),
                navigation = navigationEventOf(HandoffScanFragmentDirections.actionScanToOverview())
            )

            is HandoffResult.MovingParcels -> state.onMovingParcels()
            is HandoffResult.RequestedActions -> state.onRequestedActions()
            is HandoffResult.RemoveParcel -> state.onRemoveParcel(result)
            is HandoffResult.RemoveTenant -> state.onRemoveTenant(result)
            is HandoffResult.RestoreParcel -> state.onParcelRestore()
            is HandoffResult.RestoreTenant -> state.onTenantRestore()
            is HandoffResult.LoggedParcels -> state.onParcelsLogged()
            is HandoffResult.LoggedParcelsEmpty -> state.copy(
                errorNotification = SingleEvent(
                    R.string.collect_sign_message_empty,
                    "errorNotification",
                    analyticsService = analyticsService
                )
            )

            is HandoffResult.Navigate -> state.copy(
                navigation = SingleEvent(
                    event = NavigationEffect.Direction(result.navAction),
                    eventName = "navigation",
                    analyticsService = analyticsService
                )
            )

            is HandoffResult.AdditionalDetailsSubmitted -> state.onAdditionalDetailedSubmitted(result)
            is HandoffResult.CancelledAdditionalDetails -> state.onCancelledAdditionalDetails()
            is HandoffResult.AddAdditionalDetails -> state.onAddAdditionalDetails(result)
            is HandoffResult.CancelledOverview -> state.onCancelledOverview()
            is HandoffResult.InternalParcelSelected -> state.onInternalParcelSelected(result)
            is HandoffResult.GeneratedIdentifier -> state.onGeneratedIdentifier(result)
            is HandoffResult.ClearBarcode -> state.onClearBarcode()
            // Undo removes one thing per call, in a fixed order of priority, described in onUndo.
            HandoffResult.Undo -> state.onUndo()
            is HandoffResult.BarcodeTimeout -> state.onBarcodeTimeout()
            is HandoffResult.ToggleRecipientLock -> state.onToggleRecipientLock()
            is HandoffResult.ToggleFlash -> state.onToggleFlash()
            is HandoffResult.Scan -> state.onScanStart()
            is HandoffResult.ScanStop -> state.onScanStop()
            is HandoffResult.ScanError -> state.onScanError(result)
            is HandoffResult.Cancel -> state.onCancel()
            is HandoffResult.RemoteDuplicationDetectionFailure -> state.onRemoteDuplicationFailure(result)
            is HandoffResult.AutoGeneratedIdentifierFailure -> state.onAutoGeneratedIdentifierFailure(result)
        }

    /**
     * Staging locations are sorted by name and renumbered from 0 in itemId, keeping the stored id in
     * id; for example, names ["B","A"] become A with itemId 0 and B with itemId 1.
     */
    private fun HandoffViewState.onSetup(result: HandoffResult.Setup): HandoffViewState =
        copy(
            isMultimailroomEnabled = featureFlags.multimailroomEnabled,
            isAutoIncrementerEnabled = featureFlags.autoIncrementerEnabled,
            handoffMode = result.handoffMode,
            tags = result.tags,
            couriers = result.couriers,
            locations = result.locations.sortedBy { it.name }.mapIndexed { i, it ->
                LocationModel(
                    itemId = i.toLong(),
                    id = it.id,
                    name = it.name,
                    publicId = it.publicId
                )
            },
            dropoffLocations = result.dropoffLocations.map {
                // Dropoff locations keep only id and name, in the order received, unlike staging
                // locations, which are sorted and renumbered above.
                DropoffLocationModel(
                    id = it.id,
                    name = it.name
                )
            },
            sites = result.sites,
            notificationTemplates = listOf(
                ParcelNotificationEntity(
                    id = "notification_template_none",
                    name = context.resources.getString(R.string.handoff_overview_template_none),
                    type = ParcelNotificationTypeEntity.DELIVERY
                )
            ) + result.notificationTemplates,
            totalParcels = result.totalParcels,
            currentTenant = result.tenant?.let { TenantResult(tenant = it, capture = null) },
            scannedTenants = result.tenant?.let { scannedTenants + it } ?: scannedTenants,
            tenantStepMode = if (result.tenant != null) ScanStepMode.TENANT_MANUAL else ScanStepMode.TENANT_CAMERA
        )


    private fun HandoffViewState.onProcessedOcr(result: HandoffResult.ProcessedOcr): HandoffViewState {
        // Only the first suggestion is scored. For example, a score of 0.72 counts as a confident
        // match, while 0.69, or an empty list, falls through to showing suggestions.
        val tenantsExceedingScoreLimit =
            result.suggestedTenants.isNotEmpty() && result.suggestedTenants.first().score >= 0.7
        // The first two branches split confident matches by whether a second part is already
        // waiting. The third handles low scores.
        return when {
            tenantsExceedingScoreLimit && (barcodeResult != null || result.autoGeneratedIdentifier != null) -> {
                val existingInternalParcel =
                    result.internalParcels?.firstOrNull {
                        barcodeResult?.barcodes?.any { barcode -> barcode == it.data } == true &&
                                it.tenantId == result.suggestedTenants.first().id &&
                                parcels.none { parcel -> parcel.id == it.id }
                    }
                val isCurrentlyDuplicated =
                    barcodeResult?.barcodes?.let { barcodes ->
                        isBarcodeDuplicatedInSession(
                            tenantId = result.suggestedTenants.first().id,
                            exists = result.isDuplicated,
                            barcodes = barcodes,
                            parcels = parcels.filter { it.isInternal == false },
                        )
                    } ?: false

                // A duplicate is rejected only when it is not also a matching internal parcel. The
                // pending barcode is dropped, and the recipient survives only while the lock is
                // on.
                if (existingInternalParcel == null && isCurrentlyDuplicated) copy(
                    errorNotification = SingleEvent(
                        R.string.handoff_scan_error_parcel_exists
                    ),
                    currentTenant = if (recipientLock) currentTenant else null,
                    barcodeResult = null,
                    scanning = false,
                    loading = false
                )
                else when {
                    // Transient recipients cannot receive new parcels. The pending barcode is
                    // dropped, but the suggestions and current tenant stay as they were.
                    result.suggestedTenants.first().isTransient && existingInternalParcel == null -> {
                        copy(
                            errorNotification = SingleEvent(R.string.handoff_scan_error_transient),
                            barcodeResult = null,
                            scanning = false,
                            loading = false
                        )
                    }

                    // Reuses the internal parcel. Each field it already has wins, and empty fields
                    // are filled from the pending barcode first and then from the OCR result.
                    existingInternalParcel != null && barcodeResult?.barcodes != null -> {
                        // A single instant is taken so that the logged-in time is consistent for
                        // this update.
                        val timestamp = DateUtils.instant
                        // data2 and data3 take the second and third scanned barcodes when the
                        // parcel has none. For example, barcodes ["X","Y"] fill data2 with "Y" and
                        // leave data3 null.
                        val updatedInternalParcel = existingInternalParcel.copy(
                            courier = existingInternalParcel.courier
                                ?: barcodeResult.courierName ?: result.courierName,
                            loggedIn = timestamp,
                            data2 = existingInternalParcel.data2
                                ?: barcodeResult.barcodes.getOrNull(1),
                            data3 = existingInternalParcel.data3
                                ?: barcodeResult.barcodes.getOrNull(2),
                            trackingNumber = existingInternalParcel.trackingNumber
                                ?: barcodeResult.trackingNumber ?: result.trackingNumber,
                            loggedInBy = persistentStore.id,
                            loggingMode = getParcelScanMode(
                                result.stepMode,
                                barcodeResult.stepMode
                            )
                        )
                        // Marks the copy as internal, so the duplicate checks, which skip internal
                        // parcels, and onInternalParcelSelected, which looks for internal ones,
                        // both treat it that way.
                        updatedInternalParcel.isInternal = true
                        // The parcel is appended at the end, and scannedParcels is kept equal to
                        // the list size.
                        val updatedParcels = parcels + updatedInternalParcel
                        // The recipient is always cleared here, even with the lock on. When the
                        // additional-details flag is on, the details screen opens in CREATE mode
                        // for this parcel.
                        copy(
                            parcels = updatedParcels,
                            scannedParcels = updatedParcels.size,
                            currentTenant = null,
                            suggestedTenants = null,
                            barcodeResult = null,
                            scannedTenants = scannedTenants + result.suggestedTenants.first(),
                            currentAdditionalParcel = if (featureFlags.additionalParcelDetailsEnabled) updatedInternalParcel.id else null,
                            navigation = if (featureFlags.additionalParcelDetailsEnabled) navigateToParcelDetails(
                                params = ParcelDetailsNavigationParams(
                                    parcel = parcelEntityToParcelModel(
                                        parcel = updatedInternalParcel,
                                        recipient = result.suggestedTenants.first(),
                                        sites = sites,
                                        tags = tags
                                    ),
                                    mode = ParcelDetailsMode.CREATE
                                )
                            ) else SingleEvent(),
                            currentAdditionalTenant = if (featureFlags.additionalParcelDetailsEnabled) result.suggestedTenants.first() else null,
                            recipientLockVisible = false,
                            scanning = false,
                            loading = false,
                            success = SingleEvent(Unit, "success", analyticsService),
                        )
                    }

                    else -> {
                        val parcel = createParcel(
                            tenantId = result.suggestedTenants.first().id,
                            dropoffLocationId = result.suggestedTenants.first().dropoffLocation,
                            courier = barcodeResult?.courierName ?: result.courierName,
                            trackingNumber = barcodeResult?.trackingNumber
                                ?: result.trackingNumber,
                            barcode = barcodeResult?.barcodes?.first() ?: result.autoGeneratedIdentifier!!,
                            barcode2 = barcodeResult?.barcodes?.getOrNull(1),
                            barcode3 = barcodeResult?.barcodes?.getOrNull(2),
                            loggingMode = getParcelScanMode(
                                result.stepMode,
                                barcodeResult?.stepMode ?: ScanStepMode.BARCODE_CAMERA
                            ),
                            ocrImage = result.bitmap ?: suggestedTenants?.capture,
                            barcodeImage = barcodeResult?.capture,
                            captureImage = null
                        ).apply {
                            // A courier id from the barcode read wins over one from OCR.
                            courierId = barcodeResult?.courierId ?: result.courierId
                        }
                        // The new parcel goes to the end of the list, so onUndo removes it first.
                        val updatedParcels = parcels + parcel
                        // After a new parcel, the lock button is shown whenever the recipient-lock
                        // flag is on, and all pending pieces are cleared.
                        copy(
                            recipientLockVisible = featureFlags.recipientLockEnabled,
                            currentTenant = null,
                            barcodeResult = null,
                            suggestedTenants = null,
                            scannedTenants = scannedTenants + result.suggestedTenants.first(),
                            parcels = updatedParcels,
                            scannedParcels = updatedParcels.size,
                            scanning = false,
                            loading = false,
                            success = SingleEvent(Unit, "success", analyticsService),
                            currentAdditionalParcel = if (featureFlags.additionalParcelDetailsEnabled) parcel.id else null,
                            navigation = if (featureFlags.additionalParcelDetailsEnabled) navigateToParcelDetails(
                                params = ParcelDetailsNavigationParams(
                                    parcel = parcelEntityToParcelModel(
                                        parcel = parcel,
                                        recipient = result.suggestedTenants.first(),
                                        sites = sites,
                                        tags = tags
                                    ),
                                    mode = ParcelDetailsMode.CREATE
                                )
                            ) else SingleEvent(),
                            currentAdditionalTenant = if (featureFlags.additionalParcelDetailsEnabled) result.suggestedTenants.first() else null
                        )
                    }
                }
            }

            // A confident recipient without a barcode becomes the current tenant, with the OCR
            // image, courier and tracking number stored for the barcode that follows. In
            // NORMAL_SCAN_TWO_STEP mode, scanning stops and success fires. Otherwise scanning
            // keeps its value and success is cleared.
            tenantsExceedingScoreLimit && barcodeResult == null ->
                copy(
                    currentTenant = TenantResult(
                        tenant = result.suggestedTenants.first(),
                        capture = result.bitmap ?: suggestedTenants?.capture,
                        courierId = result.courierId,
                        courierName = result.courierName,
                        trackingNumber = result.trackingNumber
                    ),
                    recipientLockVisible = featureFlags.recipientLockEnabled,
                    scannedTenants = scannedTenants + result.suggestedTenants.first(),
                    tenantStepMode = result.stepMode,
                    suggestedTenants = null,
                    scanning = if (handoffMode == HandoffMode.NORMAL_SCAN_TWO_STEP) false else scanning,
                    loading = false,
                    success = if (handoffMode == HandoffMode.NORMAL_SCAN_TWO_STEP) SingleEvent(Unit, "success", analyticsService) else null
                )

            !tenantsExceedingScoreLimit -> copy(
                suggestedTenants = SuggestedTenants(
                    tenants = result.suggestedTenants,
                    capture = result.bitmap ?: suggestedTenants?.capture
                ),
                barcodeResult = result.autoGeneratedIdentifier?.let {
                    // Carries the OCR image and the step mode, so the generated identifier can
                    // later be logged like a scanned barcode.
                    BarcodeResult(
                        barcodes = listOf(it),
                        capture = result.bitmap,
                        courierName = result.courierName,
                        courierId = result.courierId,
                        trackingNumber = result.trackingNumber,
                        stepMode = result.stepMode
                    )
                } ?: barcodeResult,
                displaySuggestedTenants = if (barcodeResult != null || handoffMode == HandoffMode.NORMAL_SCAN_TWO_STEP) SingleEvent(
                    Unit
                ) else null,
                scanning = if (handoffMode == HandoffMode.NORMAL_SCAN_TWO_STEP || barcodeResult != null) false else scanning,
                loading = false
            )

            else -> this
        }
    }


    /**
     * Applies a decoded barcode. The checks run in order: duplicate, transient recipient, internal
     * match, internal-barcode flag, known recipient, pending suggestions, and finally holding the
     * barcode. The first one that matches decides the result.
     */
    private fun HandoffViewState.onProcessedBarcode(result: HandoffResult.ProcessedBarcode): HandoffViewState {
        // The list can hold up to three values that are used: the first becomes data, and the
        // second and third become data2 and data3.
        val barcodes = result.barcodes
        // In BATCH_SCAN mode an internal parcel for any tenant matches. Otherwise it must belong
        // to the current tenant. Parcels already in the session never match.
        val existingInternalParcel =
            result.internalParcels?.firstOrNull { entity: ParcelEntity ->
                barcodes.any { entity.data == it } &&
                        (handoffMode == HandoffMode.BATCH_SCAN || entity.tenantId == currentTenant?.tenant?.id) &&
                        parcels.none { it.id == entity.id }
            }
        // Without a current tenant a fallback id is passed. This only matters when duplication is
        // scoped to the recipient.
        val isCurrentlyDuplicated =
            isBarcodeDuplicatedInSession(
                tenantId = currentTenant?.tenant?.id ?: "",
                exists = result.isDuplicated,
                barcodes = barcodes,
                parcels = parcels.filter { !it.isInternal }
            )
        // Duplicates are rejected here only when a recipient is known or the mode is BATCH_SCAN.
        // Otherwise the barcode is held, and onProcessedOcr checks it for duplicates once a
        // recipient is found.
        return if ((currentTenant != null || handoffMode == HandoffMode.BATCH_SCAN) && (existingInternalParcel == null && isCurrentlyDuplicated)) {
            // Same rejection as in onProcessedOcr: the pending barcode is cleared, and the
            // recipient is kept only while the lock is on.
            copy(
                errorNotification = SingleEvent(
                    R.string.handoff_scan_error_parcel_exists
                ),
                currentTenant = if (recipientLock) currentTenant else null,
                barcodeResult = null,
                scanning = false,
                loading = false
            )
        } else when {
            // Unlike the OCR path, this rejection leaves barcodeResult and suggestedTenants
            // untouched.
            currentTenant?.tenant?.isTransient == true && existingInternalParcel == null ->
                copy(
                    errorNotification = SingleEvent(R.string.handoff_scan_error_transient),
                    scanning = false,
                    loading = false
                )

            // Reuses the matching internal parcel. Empty courier, data2, data3 and tracking fields
            // are filled from this scan, then from the current tenant's OCR values.
            existingInternalParcel != null && (currentTenant != null || handoffMode == HandoffMode.BATCH_SCAN) -> {
                // One instant is used for loggedIn on the updated parcel.
                val timestamp = DateUtils.instant
                // The logging mode combines how the recipient was found (tenantStepMode) with how
                // this barcode was read.
                val parcel = existingInternalParcel.copy(
                    courier = existingInternalParcel.courier
                        ?: result.courierName ?: currentTenant?.courierName,
                    loggedIn = timestamp,
                    data2 = existingInternalParcel.data2
                        ?: barcodes.getOrNull(1),
                    data3 = existingInternalParcel.data3
                        ?: barcodes.getOrNull(2),
                    trackingNumber = existingInternalParcel.trackingNumber ?: result.trackingNumber
                    ?: currentTenant?.trackingNumber,
                    loggedInBy = persistentStore.id,
                    loggingMode = getParcelScanMode(
                        tenantStepMode,
                        result.stepMode
                    )
                )
                // Flagging the copy as internal keeps it out of later duplicate checks.
                parcel.isInternal = true
                // Appended last, so an undo removes it first.
                val updatedParcels = parcels + parcel
                // In BATCH_SCAN mode the recipient added to scannedTenants is looked up by tenant
                // id in result.internalRecipients, and is skipped if not found. In other modes the
                // current tenant is added.
                val updatedState = copy(
                    parcels = updatedParcels,
                    scannedParcels = updatedParcels.size,
                    currentTenant =
                        null,
                    barcodeResult = null,
                    suggestedTenants = null,
                    scannedTenants = if (handoffMode == HandoffMode.BATCH_SCAN) result.internalRecipients.firstOrNull { it.id == parcel.tenantId }
                        ?.let { scannedTenants + it } ?: scannedTenants else
                        currentTenant?.tenant?.let { scannedTenants + it } ?: scannedTenants,
                    scanning = false,
                    loading = false,
                    success = SingleEvent(
                        Unit,
                        "success",
                        analyticsService
                    ),

                    )
                // The same lookup is repeated for the details screen. A null recipient, which only
                // BATCH_SCAN mode can produce, means no navigation.
                val recipient =
                    if (handoffMode == HandoffMode.BATCH_SCAN) result.internalRecipients.firstOrNull { it.id == parcel.tenantId } else currentTenant?.tenant
                // Navigation is set only when the additional-details flag is on and a recipient is
                // known. Otherwise it becomes an empty event.
                updatedState.copy(
                    currentAdditionalParcel = if (featureFlags.additionalParcelDetailsEnabled) parcel.id else null,
                    navigation = if (featureFlags.additionalParcelDetailsEnabled && recipient != null) navigateToParcelDetails(
                        params = ParcelDetailsNavigationParams(
                            parcel = parcelEntityToParcelModel(
                                parcel = parcel,
                                recipient = recipient,
                                sites = sites,
                                tags = tags
                            ),
                            mode = ParcelDetailsMode.CREATE
                        )
                    ) else SingleEvent(),
                    currentAdditionalTenant = if (featureFlags.additionalParcelDetailsEnabled) recipient else null,
                )
            }

            // With the internal-barcode flag on, a scan that the result does not mark as an
            // internal barcode is rejected here, before a new parcel can be created below. A
            // marked internal barcode with no match still falls through.
            featureFlags.internalBarcodesEnabled && !result.internalBarcodeDetected -> copy(
                errorNotification = SingleEvent(
                    R.string.handoff_scan_error_unrecognised_internal_barcode
                ),
                scanning = false,
                loading = false
            )

            // A known recipient plus this barcode makes a new parcel. The barcode read's courier,
            // courier id and tracking number win over the OCR values stored on the tenant.
            currentTenant != null -> {
                // The OCR image comes from the tenant capture and the barcode image from this
                // scan. No parcel photo is attached at this point.
                val parcel = createParcel(
                    tenantId = currentTenant.tenant.id,
                    dropoffLocationId = currentTenant.tenant.dropoffLocation,
                    barcode = barcodes.first(),
                    barcode2 = barcodes.getOrNull(1),
                    barcode3 = barcodes.getOrNull(2),
                    courier = result.courierName ?: currentTenant.courierName,
                    trackingNumber = result.trackingNumber ?: currentTenant.trackingNumber,
                    loggingMode = getParcelScanMode(
                        tenantStepMode,
                        result.stepMode
                    ),
                    ocrImage = currentTenant.capture,
                    barcodeImage = result.bitmap,
                    captureImage = null
                ).apply {
                    // A courier id from the barcode read wins over the one stored from OCR.
                    courierId = result.courierId ?: currentTenant.courierId
                }
                // scannedParcels is parcels.size + 1, which equals the new list size. The
                // recipient stays only while the lock is on.
                val updatedState = copy(
                    parcels = parcels + parcel,
                    scannedParcels = parcels.size + 1,
                    currentTenant = if (recipientLock) currentTenant else null,
                    barcodeResult = null,
                    suggestedTenants = null,
                    scanning = false,
                    loading = false,
                    success = SingleEvent(Unit)
                )
                // Opens parcel details in CREATE mode when the additional-details flag is on, and
                // remembers which parcel and tenant the submitted details belong to.
                updatedState.copy(
                    currentAdditionalParcel = if (featureFlags.additionalParcelDetailsEnabled) parcel.id else null,
                    navigation = if (featureFlags.additionalParcelDetailsEnabled) navigateToParcelDetails(
                        params = ParcelDetailsNavigationParams(
                            parcel = parcelEntityToParcelModel(
                                parcel = parcel,
                                recipient = currentTenant.tenant,
                                sites = sites,
                                tags = tags,
                            ),
                            mode = ParcelDetailsMode.CREATE
                        )
                    ) else SingleEvent(),
                    currentAdditionalTenant = if (featureFlags.additionalParcelDetailsEnabled) currentTenant.tenant else null,
                )
            }

            // OCR suggestions are waiting for a choice, so the barcode is held and the suggestion
            // list is shown again. Scanning is left as it was.
            suggestedTenants != null -> {
                copy(
                    barcodeResult = BarcodeResult(
                        barcodes = barcodes,
                        capture = result.bitmap,
                        courierName = result.courierName,
                        courierId = result.courierId,
                        trackingNumber = result.trackingNumber,
                        stepMode = result.stepMode
                    ),
                    displaySuggestedTenants = SingleEvent(
                        Unit,
                        "displaySuggestedTenants",
                        analyticsService
                    ),
                    loading = false
                )
            }

            else -> {
                // No recipient yet: the barcode is held until OCR supplies one. In BATCH_SCAN mode
                // the user is also told an external parcel was found, the device vibrates, and
                // scanning stops. Other modes keep their existing events and scanning state.
                copy(
                    // Get the captured image so it can be saved with the parcel
                    barcodeResult = BarcodeResult(
                        barcodes = barcodes,
                        capture = result.bitmap,
                        courierName = result.courierName,
                        courierId = result.courierId,
                        trackingNumber = result.trackingNumber,
                        stepMode = result.stepMode
                    ),
                    // In batch mode, report that an external parcel was detected
                    displayExternalParcelDetected = if (handoffMode == HandoffMode.BATCH_SCAN) SingleEvent(
                        Unit,
                        "displayExternalParcelDetected",
                        analyticsService
                    ) else displayExternalParcelDetected,
                    scanning = scanning && handoffMode != HandoffMode.BATCH_SCAN,
                    loading = false,
                    vibrate = if (handoffMode == HandoffMode.BATCH_SCAN) SingleEvent(Unit, "vibrate", analyticsService)
                    else vibrate
                )
            }
        }
    }

    /**
     * Handles a barcode read that times out. With suggestions pending, it shows both the
     * suggestion list and the barcode dialog and stops scanning. Otherwise it shows the barcode
     * dialog and keeps scanning only while no recipient is set.
     */
    private fun HandoffViewState.onBarcodeTimeout(): HandoffViewState =
        suggestedTenants?.let {
            copy(
                displaySuggestedTenants = SingleEvent(
                    Unit,
                    "displaySuggestedTenants",
                    analyticsService
                ),
                displayBarcodeDialog = SingleEvent(
                    Unit,
                    "displayBarcodeDialog",
                    analyticsService
                ),
                scanning = false
            )
        } ?: copy(
            displayBarcodeDialog = SingleEvent(
                Unit,
                "displayBarcodeDialog",
                analyticsService
            ),
            scanning = currentTenant == null
        )

    /**
     * Toggles an internal parcel picked from a list: a pick already in the session removes it, and
     * a new one adds it.
     */
    private fun HandoffViewState.onInternalParcelSelected(result: HandoffResult.InternalParcelSelected): HandoffViewState {
        // Only internal session parcels count, so a picked id that matches only a scanned parcel
        // is treated as new.
        val exists =
            parcels.filter { it.isInternal }.any { it.id == result.parcel.id }

        // The removal below filters by id alone and drops every session parcel with that id.
        return if (exists) {
            copy(
                parcels = parcels.filter {
                    // Keeps every parcel whose id differs from the picked one.
                    it.id != result.parcel.id
                }
            ).let {
                // scannedParcels is recomputed from the list after filtering.
                it.copy(scannedParcels = it.parcels.size)
            }
        } else {
            // A manual pick is logged as MANUAL_MANUAL by the current user, with both times set to
            // now and sync set to false.
            val parcel = result.parcel.copy(
                loggedIn = DateUtils.instant,
                loggingMode = LogMode.MANUAL_MANUAL,
                loggedInBy = persistentStore.id,
                sync = false,
                recordModified = DateUtils.instant
            )
            // Set on the copy so the next pick of the same parcel finds it and removes it.
            parcel.isInternal = true
            // The picked tenant is added to scannedTenants, so the overview can list this parcel.
            copy(
                parcels = parcels + parcel,
                scannedParcels = parcels.size + 1,
                scannedTenants = scannedTenants + result.tenant
            )
        }
    }

    /**
     * Passes a new identifier to the UI as a one-shot event and ends loading. It is not applied to
     * any parcel here.
     */
    private fun HandoffViewState.onGeneratedIdentifier(result: HandoffResult.GeneratedIdentifier): HandoffViewState =
        copy(
            generatedIdentifier = SingleEvent(
                result.identifier,
                "generatedIdentifier",
                analyticsService = analyticsService
            ),
            loading = false
        )

    /**
     * Drops only the pending barcode. The recipient and suggestions stay.
     */
    private fun HandoffViewState.onClearBarcode(): HandoffViewState = copy(barcodeResult = null)

    /**
     * Reports whether a barcode should count as a duplicate. The exists flag from the result wins.
     * Otherwise the barcodes are compared against the given session parcels.
     */
    private fun isBarcodeDuplicatedInSession(
        tenantId: String,
        exists:Boolean,
        barcodes:List<String>,
        parcels: List<ParcelEntity>?
    ): Boolean {
        // With duplication management off, nothing is a duplicate, whatever exists says.
        if (!featureFlags.duplicationManagementEnabled) {
            return false
        }
        // A duplicate already found by the caller's check counts straight away.
        if (exists) return true
        // Each of up to three scanned barcodes is compared with each parcel's data field only. For
        // example, barcodes ["A","B"] against a parcel with data "B" is a duplicate. When
        // duplication is scoped to the recipient, only parcels of tenantId count.
        return parcels?.any {
            ((!featureFlags.isDuplicationRecipientScoped || tenantId == it.tenantId)
                    && (it.data == barcodes.first() || (barcodes.size > 1
                    && it.data == barcodes[1]) || (barcodes.size > 2
                    && it.data == barcodes[2])))
        } ?: false
    }

    /**
     * Handles a failed duplicate check. Network and other failures get different messages. Both
     * drop the pending barcode and the unlocked recipient, so the scan must be repeated. Scanning
     * is left as it was.
     */
    private fun HandoffViewState.onRemoteDuplicationFailure(result: HandoffResult.RemoteDuplicationDetectionFailure): HandoffViewState =
        when (result) {
            // Network failure: the network-specific message.
            HandoffResult.RemoteDuplicationDetectionFailure.Network -> copy(
                errorNotification = SingleEvent(
                    R.string.handoff_scan_identifier_duplication_check_error_network,
                    eventName = "errorNotification", analyticsService = analyticsService
                ),
                currentTenant = if (recipientLock) currentTenant else null,
                barcodeResult = null,
                loading = false
            )

            // Any other failure: the generic duplicate-check message.
            HandoffResult.RemoteDuplicationDetectionFailure.Unknown -> copy(
                errorNotification = SingleEvent(
                    R.string.handoff_scan_identifier_duplication_check_error_generic,
                    eventName = "errorNotification", analyticsService = analyticsService
                ),
                currentTenant = if (recipientLock) currentTenant else null,
                barcodeResult = null,
                loading = false
            )
        }

    /**
     * Handles a failed identifier generation. Only the message and loading change, so any pending
     * recipient or suggestions stay for a retry.
     */
    private fun HandoffViewState.onAutoGeneratedIdentifierFailure(result: HandoffResult.AutoGeneratedIdentifierFailure): HandoffViewState =
        when (result) {
            // Network failure: the network-specific generation message.
            HandoffResult.AutoGeneratedIdentifierFailure.Network -> copy(
                errorNotification = SingleEvent(
                    R.string.handoff_scan_identifier_generation_error_network,
                    eventName = "errorNotification", analyticsService = analyticsService
                ),
                loading = false
            )

            // Any other failure: the generic generation message.
            HandoffResult.AutoGeneratedIdentifierFailure.Unknown -> copy(
                errorNotification = SingleEvent(
                    R.string.handoff_scan_identifier_generation_error_generic,
                    eventName = "errorNotification", analyticsService = analyticsService
                ),
                loading = false
            )
        }

    /**
     * Shows the generic error and ends loading, leaving all session data as it was.
     */
    private fun HandoffViewState.onError(): HandoffViewState =
        copy(
            errorNotification = SingleEvent(
                R.string.generic_error,
                eventName = "errorNotification", analyticsService = analyticsService
            ),
            loading = false
        )

    /**
     * Undoes one step per call. The order is: drop an unlocked current recipient, then drop a
     * pending barcode, then remove the last logged parcel, then just clear pending pieces. Each
     * branch keeps scannedParcels in step with parcels.
     */
    private fun HandoffViewState.onUndo(): HandoffViewState {
        // The branches are checked top to bottom.
        return when {
            // An unlocked recipient is dropped first, with suggestions and any pending barcode,
            // and no parcel is touched. The lock button stays visible only if parcels exist and
            // the lock flag is on.
            currentTenant != null && !recipientLock -> copy(
                currentTenant = null,
                barcodeResult = null,
                suggestedTenants = null,
                recipientLockVisible = parcels.isNotEmpty() && featureFlags.recipientLockEnabled,
                scannedParcels = parcels.size,
                vibrate = SingleEvent(Unit, "vibrate", analyticsService)
            )

            // Reached when the recipient is locked or absent: the pending barcode goes, and a
            // locked recipient is kept.
            barcodeResult != null -> copy(
                barcodeResult = null, suggestedTenants = null, recipientLockVisible =
                featureFlags.recipientLockEnabled
                        && (parcels.isNotEmpty() || currentTenant != null),
                scannedParcels = parcels.size,
                vibrate = SingleEvent(Unit, "vibrate", analyticsService),
                currentTenant = if (recipientLock) currentTenant else null
            )

            // With nothing pending, the most recently added parcel is removed.
            parcels.isNotEmpty() -> {
                // The last list entry is the newest, because every branch that logs a parcel
                // appends it.
                val parcel = parcels.last()
                // minus removes the first element equal to the parcel and leaves the rest of the
                // order as it was.
                val updatedParcels = parcels - parcel
                // Looked up only to name the recipient in the undo message. A tenant that is not
                // found gives empty names.
                val parcelTenant = scannedTenants.firstOrNull { it.id == parcel.tenantId }
                // With the lock on, only parcels of the locked recipient can be undone
                if (recipientLock && parcel.tenantId != currentTenant?.tenant?.id) {
                    // Returns the state unchanged, with no vibration or message.
                    return this
                }
                // The lock button stays visible if parcels remain or a recipient is still set, and
                // the lock flag is on.
                copy(
                    parcels = updatedParcels,
                    scannedParcels = updatedParcels.size,
                    vibrate = SingleEvent(Unit, "vibrate", analyticsService),
                    currentTenant = if (recipientLock) currentTenant else null,
                    barcodeResult = null,
                    suggestedTenants = null,
                    recipientLockVisible = featureFlags.recipientLockEnabled
                            && (updatedParcels.isNotEmpty() || currentTenant != null),
                    notification = SingleEvent(
                        context.resources.getString(
                            R.string.handoff_scan_undo_message,
                            parcelTenant?.firstName ?: "",
                            parcelTenant?.lastName ?: ""
                        ), "notification", analyticsService
                    )
                )
            }

            else -> copy(
                currentTenant = if (recipientLock) currentTenant else null,
                barcodeResult = null,
                suggestedTenants = null,
                recipientLockVisible = featureFlags.recipientLockEnabled
                        && (parcels.isNotEmpty() || currentTenant != null)
            )
        }
    }

    /**
     * Flips the recipient lock. If no recipient is set but parcels exist, the lock targets the
     * recipient of the last parcel. Turning the lock off always clears the current recipient.
     */
    private fun HandoffViewState.onToggleRecipientLock(): HandoffViewState {
        // The newest parcel supplies the recipient when none is current.
        val lastParcel = parcels.lastOrNull()
        // Example: the lock is off, there is no current tenant, and the last parcel's tenant T is
        // in scannedTenants. The result is lock on with currentTenant set to T. If the lock was
        // already on, the result is lock off with no tenant.
        if (currentTenant == null && lastParcel != null) {
            // Lock onto the recipient of the last scanned parcel
            val parcelTenant = scannedTenants.firstOrNull { it.id == lastParcel.tenantId }
            // A tenant id missing from scannedTenants forces the lock off, because there is no
            // recipient to lock onto.
            return if (parcelTenant != null) copy(
                recipientLock = !recipientLock,
                currentTenant = if (!recipientLock) TenantResult(tenant = parcelTenant) else null,
                vibrate = SingleEvent()
            ) else copy(
                recipientLock = false,
                currentTenant = null
            )
        }
        // Here !recipientLock reads the old value. Locking keeps the current tenant, which may be
        // null, and unlocking clears it.
        return copy(
            recipientLock = !recipientLock,
            currentTenant = if (!recipientLock) currentTenant else null,
            vibrate = SingleEvent()
        )
    }

    /**
     * Only the scanning flag changes. Pending data stays.
     */
    private fun HandoffViewState.onScanStart(): HandoffViewState = copy(scanning = true)

    /**
     * Only the scanning flag changes. Pending data stays.
     */
    private fun HandoffViewState.onScanStop(): HandoffViewState = copy(scanning = false)

    /**
     * Shows a scan error and stops scanning.
     */
    private fun HandoffViewState.onScanError(result: HandoffResult.ScanError) = copy(
        errorNotification = SingleEvent(
        when (result.error) {
            // A missing ML model gets its own message. Every other scan error gets the generic
            // one.
            ScanErrorEnum.MissingMLModel -> R.string.scan_error_ml_missing
            else -> R.string.generic_error
        }, eventName = "errorNotification", analyticsService = analyticsService),
        scanning = false
    )

    /**
     * Drops the recipient, suggestions and pending barcode. Parcels, the lock and the scanning
     * flag are left as they were.
     */
    private fun HandoffViewState.onCancel(): HandoffViewState = copy(
        currentTenant = null,
        barcodeResult = null,
        suggestedTenants = null
    )

    /**
     * With multimailroom enabled, navigation goes to the selection screen and the overview items
     * stay as they are. Otherwise the overview is rebuilt from the session and opened.
     */
    private fun HandoffViewState.onTopOverlayClicked(): HandoffViewState = copy(
        overViewItems = if (!isMultimailroomEnabled) createOverviewItems(
            scannedTenants,
            parcels,
            tags,
            sites
        ) else overViewItems,
        navigation = navigationEventOf(if (isMultimailroomEnabled) HandoffScanFragmentDirections.actionScanToSelection() else HandoffScanFragmentDirections.actionScanToOverview()),
    )

    /**
     * Opens parcel details for notes on the given parcel, or on the last parcel when no id is
     * given.
     */
    private fun HandoffViewState.onRequestNotes(result: HandoffResult.RequestedNotes): HandoffViewState {
        // An id that is not in parcels gives no parcel. The last parcel is used only when no id is
        // given.
        val parcel = if (result.parcelId != null) parcels.firstOrNull { it.id == result.parcelId } else {
            if (parcels.isNotEmpty()) parcels.last() else null
        }
        // The recipient must be in scannedTenants for navigation to happen.
        val parcelTenant = if (parcel != null) scannedTenants.firstOrNull { it.id == parcel.tenantId } else null
        // The current additional tenant and parcel are updated even when navigation is skipped, so
        // either may be null afterwards.
        return copy(
            currentAdditionalTenant = parcelTenant,
            navigation = if (parcelTenant != null && parcel != null) navigateToParcelDetails(
                params = ParcelDetailsNavigationParams(
                    parcel = parcelEntityToParcelModel(
                        parcel = parcel,
                        recipient = parcelTenant,
                        sites = sites,
                        tags = tags
                    ),
                    mode = ParcelDetailsMode.CREATE
                ),
                actionId = R.id.action_to_details
            ) else navigation,
            currentAdditionalParcel = parcel?.id,
        )
    }

    /**
     * After parcels are logged, the handoff flow exits. No session fields are cleared here.
     */
    private fun HandoffViewState.onParcelsLogged(): HandoffViewState = copy(
    navigation = navigationEventOf(NavigationUtils.DirectionExit)
    )

    /**
     * Copies the submitted details onto the session parcel that the details screen was opened for,
     * then returns to the overview or the scan screen. It needs a non-empty list and a
     * currentAdditionalParcel; otherwise the state is unchanged.
     */
    private fun HandoffViewState.onAdditionalDetailedSubmitted(result: HandoffResult.AdditionalDetailsSubmitted): HandoffViewState {
        // Both conditions must hold.
        return if (parcels.isNotEmpty() && currentAdditionalParcel != null) {
            // The list is new, but it holds the same entity objects, so the field writes below
            // also change the entity held by the previous state's list.
            val updatedParcels = parcels.toMutableList()
            // An id that is no longer in the list skips the copy, but the clean-up and navigation
            // below still run.
            val currentParcel = updatedParcels.firstOrNull { it.id == currentAdditionalParcel }
            // Only when the parcel is found are details and the cached bitmap transferred.
            if (currentParcel != null) {
                // Transfer over keys from regular parcel details
                val bitmap = bitmapCache.get("${currentParcel.id}_capture")
                // Tags are replaced wholesale by the submitted ones.
                currentParcel.tags = result.parcel.tags
                // Notes are overwritten with the submitted value, even when it is null.
                currentParcel.notes = result.parcel.notes
                // The PO value is overwritten with the submitted one.
                currentParcel.po = result.parcel.po
                // The quantity is overwritten with the submitted one.
                currentParcel.quantity = result.parcel.quantity
                // The box count is overwritten with the submitted one.
                currentParcel.boxCount = result.parcel.boxCount
                // The model's location field maps to the entity's mailroomLocation.
                currentParcel.mailroomLocation = result.parcel.location
                // Courier edits made on the details screen replace the scanned courier.
                currentParcel.courier = result.parcel.courier
                // The courier id is replaced together with the courier name.
                currentParcel.courierId = result.parcel.courierId
                // The tracking number is replaced with the submitted one.
                currentParcel.trackingNumber = result.parcel.trackingNumber
                // The size is overwritten with the submitted one.
                currentParcel.size = result.parcel.size
                // The external sender id is copied across from the model.
                currentParcel.externalSenderId = result.parcel.externalSenderId
                // The cached capture, stored when the details screen was opened, wins. Without
                // one, the parcel keeps its own bitmap.
                currentParcel.captureBitmap = bitmap ?: currentParcel.captureBitmap
                // The dropoff name is copied with its id on the next line, so the two stay paired.
                currentParcel.dropoffLocationName = result.parcel.dropoffLocationName
                // The dropoff location id is replaced with the submitted one.
                currentParcel.dropoffLocation = result.parcel.dropoffLocation
                // The cache entry for this parcel is removed once it has been copied, so it is not
                // reused.
                bitmapCache.clear("${currentParcel.id}_capture")
            }
            // The overview is rebuilt only if one was showing. Navigation returns to the overview
            // in that case, and to the scan screen otherwise.
            copy(
                parcels = updatedParcels,
                scannedParcels = updatedParcels.size,
                currentAdditionalTenant = null,
                currentAdditionalParcel = null,
                scanning = false,
                overViewItems = if (overViewItems.isNullOrEmpty()) null else {
                    // Regrouped from the updated list, so edited fields show in the overview.
                    createOverviewItems(
                        scannedTenants,
                        updatedParcels,
                        tags,
                        sites
                    )
                },
                success = SingleEvent(Unit),
                navigation = if (overViewItems.isNullOrEmpty()) {
                    // Used when no overview was open, meaning details were reached from scanning.
                    navigationEventOf(ParcelDetailsContainerFragmentDirections.actionDetailsToScan())
                }
                else navigationEventOf(ParcelDetailsContainerFragmentDirections.actionDetailsToOverview())
            )
        } else {
            // Returns the state unchanged.
            this
        }
    }

    /**
     * Leaves the details screen without applying edits. The parcel stays in the session as it was.
     */
    private fun HandoffViewState.onCancelledAdditionalDetails() : HandoffViewState {
        // Clears every cached bitmap, not only the one for this parcel.
        bitmapCache.clearBitmaps()
        // Forgets which parcel and tenant were being edited and stops scanning.
        return copy(
            currentAdditionalTenant = null,
            currentAdditionalParcel = null,
            scannedParcels = parcels.size,
            scanning = false
        )
    }

    /**
     * Opens parcel details for a chosen session parcel through the action_to_details route.
     */
    private fun HandoffViewState.onAddAdditionalDetails(result: HandoffResult.AddAdditionalDetails) : HandoffViewState {
        // An unknown id returns the state unchanged.
        val parcel = parcels.firstOrNull { it.id == result.parcelId }
        // With no matching parcel, the branch below does not run.
        return if (parcel == null) {
             // Returns the state unchanged.
             this
        } else {
            // first throws when no scanned tenant matches, so a parcel reaching here must have its
            // tenant in scannedTenants.
            val parcelTenant = scannedTenants.first { it.id == parcel.tenantId }
            // Converting here with the default cacheBitmap stores the parcel's capture in
            // bitmapCache for the later submit.
            val parcelModel = parcelEntityToParcelModel(
                parcel = parcel,
                recipient = parcelTenant,
                sites = sites,
                tags = tags
            )
            // Remembers the tenant and parcel, so onAdditionalDetailedSubmitted knows which entity
            // to update.
            copy(
                currentAdditionalTenant = parcelTenant,
                currentAdditionalParcel = parcel.id,
                navigation = navigateToParcelDetails(
                    params = ParcelDetailsNavigationParams(
                        parcel = parcelModel,
                        mode = ParcelDetailsMode.CREATE
                    ),
                    actionId = R.id.action_to_details
                )
            )
        }
    }

    /**
     * Only the overview items are cleared. Session parcels stay, and a later submit of details
     * then returns to the scan screen.
     */
    private fun HandoffViewState.onCancelledOverview() = copy(
        overViewItems = null
    )

    /**
     * Flips the flash flag. Nothing else changes.
     */
    private fun HandoffViewState.onToggleFlash(): HandoffViewState  = copy(
        isFlashEnabled = !isFlashEnabled
    )

    /**
     * Shows loading and navigates up one level at the same time.
     */
    private fun HandoffViewState.onMovingParcels(): HandoffViewState = copy(
        loading = true,
        navigation = SingleEvent(NavigationEffect.Up, "navigation", analyticsService)
    )

    /**
     * Removes one parcel, matched by both tenant id and parcel id, and keeps it in removedParcel
     * so onParcelRestore can put it back.
     */
    private fun HandoffViewState.onRemoveParcel(result: HandoffResult.RemoveParcel): HandoffViewState {
        // On an empty list, only the overview is rebuilt and both undo slots are cleared.
        return if (parcels.isNotEmpty()) {
            // Both ids must match. A parcel id under another tenant stays.
            val filteredParcels =
                parcels.filterNot { it.tenantId == result.tenantId && it.id == result.parcelId }
            // Only one parcel is held, so a second removal replaces the earlier one in
            // removedParcel.
            val removedParcel =
                parcels.firstOrNull { it.tenantId == result.tenantId && it.id == result.parcelId }
            // The overview is rebuilt from the filtered list. removedTenant keeps its value.
            copy(
                parcels = ArrayList(filteredParcels),
                scannedParcels = filteredParcels.size,
                overViewItems = createOverviewItems(scannedTenants, filteredParcels, tags, sites),
                removedParcel = removedParcel
            )
        } else {
            // Rebuilds the overview and clears both undo slots.
            this.copy(
                overViewItems = createOverviewItems(scannedTenants, parcels, tags, sites),
                removedParcel = null,
                removedTenant = null
            )
        }
    }

    /**
     * Puts back the last parcel removed with onRemoveParcel. Without one, the state is unchanged.
     */
    private fun HandoffViewState.onParcelRestore(): HandoffViewState {
        // Returns the state unchanged when nothing was removed.
        val restoredParcel = removedParcel ?: return this
        // The restored parcel is appended at the end, so it may not return to its former position.
        val updatedParcels = parcels + restoredParcel
        // Both undo slots are cleared, so a restore works once.
        return copy(
            parcels = updatedParcels,
            scannedParcels = updatedParcels.size,
            overViewItems = createOverviewItems(scannedTenants, updatedParcels, tags, sites),
            removedParcel = null,
            removedTenant = null
        )
    }

    /**
     * Removes all parcels of one tenant and keeps them in removedTenant for onTenantRestore. The
     * tenant stays in scannedTenants.
     */
    private fun HandoffViewState.onRemoveTenant(result : HandoffResult.RemoveTenant) : HandoffViewState {
        // On an empty list, only the overview is rebuilt and both undo slots are cleared.
        return if (parcels.isNotEmpty()) {
            // The overview drops this tenant because createOverviewItems groups by the remaining
            // parcels.
            val updatedParcels = parcels.filter { it.tenantId != result.tenantId }
            // Example: parcels p1(T1), p2(T2), p3(T1) with T1 removed leave [p2] and hold [p1,
            // p3].
            val removedTenantParcels = parcels.filter { it.tenantId == result.tenantId }
            // removedParcel keeps its value here.
            copy(
                parcels = ArrayList(updatedParcels),
                scannedParcels = updatedParcels.size,
                overViewItems = createOverviewItems(scannedTenants, updatedParcels, tags, sites),
                removedTenant = removedTenantParcels
            )
        } else {
            // Rebuilds the overview and clears both undo slots.
            this.copy(
                overViewItems = createOverviewItems(scannedTenants, parcels, tags, sites),
                removedParcel = null,
                removedTenant = null
            )
        }
    }

    /**
     * Puts the tenant's removed parcels back. Without any, the state is unchanged.
     */
    private fun HandoffViewState.onTenantRestore(): HandoffViewState {
        // Returns the state unchanged when nothing was removed.
        val restoredTenantParcels = removedTenant ?: return this
        // The parcels are appended after the current ones, in their original relative order.
        val updatedParcels = parcels + restoredTenantParcels
        // Clears both undo slots after restoring.
        return copy(
            parcels = updatedParcels,
            scannedParcels = updatedParcels.size,
            overViewItems = createOverviewItems(scannedTenants, updatedParcels, tags, sites),
            removedParcel = null,
            removedTenant = null
        )
    }

    /**
     * Opens the actions bottom sheet with one item per notification template.
     */
    private fun HandoffViewState.onRequestedActions(): HandoffViewState {
        val notificationItems = notificationTemplates
            .map {
                // The "none" template gets no icon and shows its own name. Every other template
                // gets the email icon and a "notify" label built from its name.
                MenuBottomSheetItemValue(
                    id = it.id,
                    icon = if (it.id != "notification_template_none") R.drawable.ic_email else null,
                    label = if (it.id != "notification_template_none") context.getString(
                        R.string.bottom_menu_notify,
                        it.name
                    ) else it.name,
                    itemType = MenuBottomSheetItemType.NOTIFICATION_TEMPLATE
                )
            }
        // The sheet receives the view model class, the handoff nav graph id and the menu items in
        // its bundle.
        return copy(
            navigation = SingleEvent(
                event = NavigationEffect.Action(
                    actionId = R.id.action_overview_to_sheet,
                    bundle = bundleOf(
                        "viewmodel" to HandoffViewModel::class.java,
                        "nav_id" to R.id.nav_graph_handoff,
                        "MenuItems" to MenuBottomArgument(items = notificationItems)
                    )
                ),
                eventName = "navigation",
                analyticsService = analyticsService
            )
        )
    }

    private fun getParcelScanMode(tenantStepMode: ScanStepMode, barcodeStep: ScanStepMode) =
        when {
            // The tenant step and the barcode step each come from camera or manual entry. For
            // example, TENANT_MANUAL with BARCODE_CAMERA gives MANUAL_CAMERA, and any other pair
            // falls to CAMERA_MANUAL.
            tenantStepMode == ScanStepMode.TENANT_CAMERA &&
                    barcodeStep == ScanStepMode.BARCODE_MANUAL -> LogMode.CAMERA_MANUAL

            // Both steps by camera.
            tenantStepMode == ScanStepMode.TENANT_CAMERA &&
                    barcodeStep == ScanStepMode.BARCODE_CAMERA -> LogMode.CAMERA_CAMERA

            // Both steps entered by hand.
            tenantStepMode == ScanStepMode.TENANT_MANUAL &&
                    barcodeStep == ScanStepMode.BARCODE_MANUAL -> LogMode.MANUAL_MANUAL

            // Recipient entered by hand and barcode read by camera.
            tenantStepMode == ScanStepMode.TENANT_MANUAL &&
                    barcodeStep == ScanStepMode.BARCODE_CAMERA -> LogMode.MANUAL_CAMERA

            else -> LogMode.CAMERA_MANUAL
        }

    /**
     * Builds a new unsynced parcel with a random UUID id, quantity 1, logged now by the current
     * user, and no notes, tags or location. The images are attached after construction.
     */
    private fun createParcel(
        tenantId: String,
        dropoffLocationId: String?,
        courier: String?,
        trackingNumber: String?,
        barcode: String,
        barcode2: String?,
        barcode3: String?,
        loggingMode: LogMode,
        ocrImage: Bitmap?,
        barcodeImage: Bitmap?,
        captureImage: Bitmap?
    ) = ParcelEntity(
        id = UUID.randomUUID().toString(),
        tenantId = tenantId,
        source = null,
        loggedIn = DateUtils.instant,
        sessionID = "",
        quantity = 1.0f,
        photo = "",
        courier = courier,
        mailroomLocation = null,
        loggedInBy = persistentStore.id,
        loggedOutBy = null,
        loggingMode = loggingMode,
        collectionMode = null,
        trackingNumber = trackingNumber,
        data = barcode,
        data2 = barcode2,
        data3 = barcode3,
        po = null,
        notes = null,
        collectionNotes = null,
        size = null,
        tags = null,
        dropoffLocation = dropoffLocationId,
        secureCollection = null,
        pickedUp = null,
        previousDevelopmentId = null,
        sender = null,
        handler = null,
        action = null,
        excluded = false,
        sync = false,
        recordModified = DateUtils.instant
    ).apply {
        // The OCR image is attached to the entity after construction.
        ocrBitmap = ocrImage
        // The barcode image is attached to the entity after construction.
        this.barcodeBitmap = barcodeImage
        // The parcel photo is attached after construction. Every current caller passes null.
        captureBitmap = captureImage
    }

    /**
     * Builds one overview row per recipient that has parcels. Rows follow each tenant's first
     * appearance in parcels. For example, p1(T1), p2(T2), p3(T1) gives T1 with 2 parcels, then T2
     * with 1.
     */
    private fun createOverviewItems(
        tenants: Set<TenantModel>,
        parcels: List<ParcelEntity>,
        tags: List<ParcelTagEntity>,
        sites: List<SiteEntity>
    ) = parcels
        .groupBy {
            // groupBy keeps the order in which keys first appear.
            it.tenantId
        }.filterKeys {
            // Groups whose tenant is not in the tenants set are dropped, so their parcels do not
            // appear in the overview.
            tenants.any { tenant ->
                tenant.id == it
            }
        }
        .map {
            // The filter above guarantees a match, so first cannot fail here.
            val tenant = tenants.first { tenant ->
                tenant.id == it.key
            }
            // cacheBitmap is false, so building the overview leaves bitmapCache unchanged.
            val parcelModels = it.value.map { parcel ->
                parcelEntityToParcelModel(
                    parcel = parcel,
                    recipient = tenant,
                    sites = sites,
                    tags = tags,
                    cacheBitmap = false
                )
            }

            // A missing room shows as an empty flat value. parcelCount equals the number of
            // parcels grouped under the tenant.
            OverviewItem(
                tenantId = it.key,
                firstName = tenant.firstName,
                lastName = tenant.lastName,
                alias = tenant.alias,
                flat = tenant.room ?: "",
                parcels = parcelModels,
                parcelCount = it.value.size
            )
        }

    /**
     * Converts a session entity into the model used by the details and overview screens. By
     * default it also caches the capture bitmap under "<id>_capture" for
     * onAdditionalDetailedSubmitted.
     */
    private fun parcelEntityToParcelModel(
        parcel: ParcelEntity,
        recipient: TenantModel,
        tags: List<ParcelTagEntity>,
        sites: List<SiteEntity>,
        cacheBitmap: Boolean = true
    ): ParcelModel {
        // Holds one store per image kind. The preview store has no URL, and the others take the
        // parcel's stored URLs.
        val imageStores = ImageStores(
            ImageStore(type = ImageType.PREVIEW),
            ImageStore(type = ImageType.OCR, url = parcel.ocrUrl),
            ImageStore(type = ImageType.BARCODE, url = parcel.barcodeUrl),
            ImageStore(type = ImageType.PARCEL, url = parcel.captureUrl)
        )
        // The recipient name is the capitalised first and last names joined through string_pair.
        // previousDevelopmentName is the site whose id equals previousDevelopmentId, or null when
        // none matches.
        return ParcelModel(
            id = parcel.id,
            tenantId = parcel.tenantId,
            sessionId = parcel.sessionID,
            tenant = null,
            recipientName = context.resources.getString(
                R.string.string_pair,
                recipient.firstName.capital(),
                recipient.lastName.capital()
            ),
            recipientLocation = recipient.room,
            externalSenderId = parcel.externalSenderId,
            previousDevelopmentName = sites.firstOrNull { site ->
                parcel.previousDevelopmentId?.let { site.id == it } == true
            }?.name,
            data = parcel.data ?: "",
            data2 = parcel.data2,
            data3 = parcel.data3,
            tags = parcel.tags,
            tagModels = parcel.tags?.mapNotNull { tagId ->
                tags.firstOrNull { tagId == it.id }
                    ?.let { ParcelTagModel(it.id, it.name, it.colourHex, it.developmentId, true) }
            },
            notes = parcel.notes,
            po = parcel.po,
            quantity = parcel.quantity,
            location = parcel.mailroomLocation,
            dropoffLocation = parcel.dropoffLocation,
            dropoffLocationName = parcel.dropoffLocationName,
            courier = parcel.courier,
            courierId = parcel.courierId,
            trackingNumber = parcel.trackingNumber,
            size = parcel.size,
            previousDevelopmentId = parcel.previousDevelopmentId,
            boxCount = parcel.boxCount,
            sender = null,
            senderId = parcel.sender,
            imageStore = ImageEntityStore(parcel.id, imageStores),
            ocrBitmap = parcel.ocrBitmap,
            barcodeBitmap = parcel.barcodeBitmap,
            captureBitmap = parcel.captureBitmap
        ).apply {
            // The overview passes false, so only single-parcel conversions fill the cache.
            if (cacheBitmap) {
                // An entry with the same key is replaced by the current capture. A parcel without
                // a capture adds nothing.
                parcel.captureBitmap?.let { bitmapCache.add("${parcel.id}_capture", it) }
            }
        }
    }

    /**
     * Builds a navigation event to parcel details, by default from the scan screen. The params go
     * in under "data", together with the view model class and the handoff nav graph id.
     */
    private fun navigateToParcelDetails(params: ParcelDetailsNavigationParams, actionId: Int = R.id.action_scan_to_details) =
        navigationEventOf(
            actionId,
            bundleOf(
                "viewmodel" to HandoffViewModel::class.java,
                "nav_id" to R.id.nav_graph_handoff,
                "data" to params
            )
        )



}
