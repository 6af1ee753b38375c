/*
 * Turns each HandoffResult from the handoff scan flow into the next HandoffViewState by copying
 * the previous state, and returns null whenever there is no previous state. A tenant, from OCR
 * suggestions or supplied through Setup, and a barcode can arrive in either order; whichever comes
 * second is combined with the first into a ParcelEntity, after a duplicate check, and appended to
 * the session's parcel list. addParcel, addParcels and Undo change the parcels ArrayList in place,
 * so consecutive states share one list object. When the additional-details flag is on, each new
 * parcel leads to a details screen whose tags, size and capture are buffered in the state until
 * they are submitted or cancelled. The overview screen groups parcels by tenant and offers one
 * level of remove and restore.
 */
package galvito.android.modules.handoff.intents

import android.content.Context
import android.graphics.Bitmap
import galvito.android.R
import galvito.android.data.entities.room.entities.LogMode
import galvito.android.data.entities.room.entities.ParcelEntity
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.domain.flags.FeatureFlags
import galvito.android.domain.models.tenants.TenantAlignModel
import galvito.android.modules.base.Reducer
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.handoff.models.OverviewItem
import galvito.android.modules.handoff.ui.HandoffAdditionalFragmentDirections
import galvito.android.modules.handoff.ui.HandoffCaptureFragmentDirections
import galvito.android.modules.handoff.ui.HandoffOverviewFragmentDirections
import galvito.android.modules.handoff.ui.HandoffScanFragmentDirections
import galvito.android.modules.outbounds.intents.log.ScanErrorEnum
import galvito.android.modules.scan.models.ScanStepMode
import galvito.android.utils.DateUtils
import galvito.android.utils.security.SharedPreferencesHelper
import java.util.UUID
import javax.inject.Inject

/**
 * Keeps no view state of its own; its only fields are two preference values read once in init, so
 * a change to either preference affects only a newly created reducer.
 */
class HandoffReducer @Inject constructor(
    private val sharedPref: SharedPreferencesHelper,
    private val persistentStore: PersistentStore,
    private val featureFlags: FeatureFlags,
    private val context: Context,
) : Reducer<HandoffViewState, HandoffResult> {

    /**
     * When true, isDuplicated never reports a duplicate, not even for a barcode that the result
     * already flags as a duplicate.
     */
    private val allowDuplicates: Boolean

    /**
     * Taken from preferences rather than from the state's handoffMode, which Setup fills; this
     * field decides whether a recognised tenant stops scanning and emits newParcelCreated.
     */
    private val handoffMode: HandoffMode

    init {
        // A stored string equal to "1" gives TWO_STEP and any other string gives SINGLE_STEP; a
        // null result falls back to TWO_STEP.
        handoffMode = sharedPref.getString(TWO_STEP_TAG)?.let { if (it == "1") HandoffMode.TWO_STEP else HandoffMode.SINGLE_STEP } ?: HandoffMode.TWO_STEP
        allowDuplicates = sharedPref.getBoolean(PREF_ALLOW_DUPLICATE)
    }

    /**
     * Each branch returns null when prevState is null, so the first non-null state has to be
     * created outside this reducer.
     */
    override fun reduce(prevState: HandoffViewState?, result: HandoffResult): HandoffViewState? {
        return when (result) {
            is HandoffResult.Setup -> onSetup(prevState, result)
            is HandoffResult.ProcessedOcr -> onProcessedOcr(prevState, result)
            is HandoffResult.ProcessedBarcode -> onProcessedBarcode(prevState, result)
            is HandoffResult.BarcodeTimeout -> onBarcodeTimeout(prevState)
            is HandoffResult.ProcessedCapture -> onProcessedCapture(prevState, result)
            is HandoffResult.Undo -> {
                // Undo goes back one level. It first drops the pending tenant; if there is none,
                // it drops the last logged parcel; otherwise it only clears the pending scan
                // fields.
                when {
                    prevState?.currentTenant != null -> {
                        // Only the tenant in progress is dropped and the parcels stay as they are,
                        // so parcelCount just reads their size again.
                        prevState.copy(
                            currentTenant = null,
                            barcodeResult = null,
                            captureResult = null,
                            suggestedTenants = null,
                            undo = SingleEvent(Unit),
                            parcelCount = prevState.parcels.size
                        )
                    }
                    prevState?.parcels.isNullOrEmpty().not() -> {
                        // removeLast changes the shared parcels list in place, so prevState also
                        // loses the parcel, and the copy below reuses that same shortened list.
                        val removedItem = prevState!!.parcels.removeLast()
                        // The tenant is looked up only to name them in the undo message; when none
                        // matches, blank first and last names are passed to the string resource.
                        val scannedTenant = prevState.scannedTenants.firstOrNull { removedItem.tenantId == it.id }
                        prevState.copy(
                            currentTenant = null,
                            barcodeResult = null,
                            captureResult = null,
                            suggestedTenants = null,
                            undo = SingleEvent(Unit),
                            message = SingleEvent(
                                context.resources.getString(
                                    R.string.handoff_scan_undo_message,
                                    scannedTenant?.firstName ?: "",
                                    scannedTenant?.lastName ?: ""
                                )
                            ),
                            parcelCount = prevState.parcels.size
                        )
                    }
                    else -> {
                        // With nothing to undo, no undo event or message is emitted and only the
                        // pending scan data is cleared.
                        prevState?.copy(
                            currentTenant = null,
                            barcodeResult = null,
                            captureResult = null,
                            suggestedTenants = null
                        )
                    }
                }
            }
            is HandoffResult.ScanError -> onScanError(prevState, result)
            is HandoffResult.ToggleFlash -> {
                // Flips the flag relative to the previous state, so two ToggleFlash results in a
                // row bring back the original value.
                prevState?.copy(isFlashEnabled = !prevState.isFlashEnabled)
            }
            is HandoffResult.Scan -> {
                prevState?.copy(
                    scanning = true
                )
            }
            is HandoffResult.ScanStop -> {
                prevState?.copy(
                    scanning = false
                )
            }
            is HandoffResult.Cancel -> {
                // Cancel discards the pending tenant, barcode, capture and suggestions, but keeps
                // every parcel already logged.
                prevState?.copy(
                    currentTenant = null,
                    barcodeResult = null,
                    captureResult = null,
                    suggestedTenants = null
                )
            }
            is HandoffResult.Loading -> prevState?.copy(uiBlocked = true)
            is HandoffResult.Error -> onError(prevState)
            is HandoffResult.Nothing -> prevState
            is HandoffResult.RequestedNotes -> onRequestNotes(prevState)
            is HandoffResult.RequestedOverview -> prevState?.copy(
                currentTenant = null,
                barcodeResult = null,
                captureResult = null,
                suggestedTenants = null,
                uiBlocked = false,
                navigation = SingleEvent(HandoffScanFragmentDirections.actionScanToOverview()),
                overViewItems = createOverviewItems(prevState.scannedTenants, prevState.parcels)
            )
            is HandoffResult.RemoveParcel -> onRemoveParcel(prevState, result)
            is HandoffResult.RemoveTenant -> onRemoveTenant(prevState, result)
            is HandoffResult.RestoreParcel -> onParcelRestore(prevState)
            is HandoffResult.RestoreTenant -> onTenantRestore(prevState)
            is HandoffResult.LoggedParcels -> onParcelsLogged(prevState)
            is HandoffResult.LoggedParcelsEmpty -> prevState?.copy(
                error = SingleEvent(R.string.collect_message_empty)
            )
            is HandoffResult.Navigate -> prevState?.copy(navigation = SingleEvent(result.navAction))
            is HandoffResult.TagSelected -> onTagSelected(prevState, result)
            is HandoffResult.ParcelSizeSelected -> prevState?.copy(
                currentParcelSize = result.size
            )
            is HandoffResult.AdditionalDetailsSubmitted -> onAdditionalDetailedSubmitted(prevState, result)
            is HandoffResult.CancelledAdditionalDetails -> onCancelledAdditionalDetails(prevState)
            is HandoffResult.AddAdditionalDetails -> onAddAdditionalDetails(result, prevState)
            is HandoffResult.CancelledOverview -> onCancelledOverview(prevState)
        }
    }

    /**
     * Applies the session configuration. A tenant passed here is treated as chosen manually and
     * becomes the pending tenant, so the next barcode completes a parcel for that tenant in
     * onProcessedBarcode.
     */
    private fun onSetup(
        prevState: HandoffViewState?,
        result: HandoffResult.Setup,
    ): HandoffViewState? {
        return when {
            // Without a prior state there is nothing to copy, so setup produces no state.
            prevState == null -> null
            else -> prevState.copy(
                handoffMode = result.handoffMode,
                tags = result.tags,
                couriers = result.couriers,
                currentTenant = if (result.tenant != null) {
                    TenantResult(result.tenant, null)
                } else {
                    null
                },
                scannedTenants = if (result.tenant != null) prevState.scannedTenants.plus(result.tenant) else prevState.scannedTenants,
                tenantStepMode = if (result.tenant != null) {
                    // Marks the tenant step as manual, so getParcelScanMode later yields
                    // MANUAL_MANUAL or MANUAL_CAMERA for this tenant's parcel.
                    ScanStepMode.TENANT_MANUAL
                } else {
                    ScanStepMode.TENANT_CAMERA
                },
            )
        }
    }

    /**
     * Handles OCR tenant suggestions. For example, a best score of 0.82 is at least OCR_SCORE
     * (0.7), so that tenant is accepted; a best score of 0.65 leaves every suggestion pending for
     * the user to choose from.
     */
    private fun onProcessedOcr(
        prevState: HandoffViewState?,
        result: HandoffResult.ProcessedOcr,
    ): HandoffViewState? {

        // Only the first suggestion's score is compared with the threshold; a null score on that
        // suggestion throws through the !!.
        val hasValidSuggestions = result.suggestedTenants.isNotEmpty() && result.suggestedTenants.first().score!! >= OCR_SCORE

        return when {
            // A barcode is already waiting and a tenant has now been recognised, so the parcel is
            // completed in this step.
            hasValidSuggestions && prevState?.barcodeResult != null -> {
                when {
                    // A duplicate flag on the result counts on its own; otherwise the session's
                    // parcels for this tenant are compared with the waiting barcodes.
                    isDuplicated(
                        tenant = result.suggestedTenants.first().id,
                        saved = result.isDuplicated,
                        barcodes = prevState.barcodeResult!!.barcodes,
                        scannedItems = prevState.parcels
                    ) -> {
                        // On a duplicate, only the error and scanning change, so the waiting
                        // barcode and the state's suggestions stay as they were.
                        prevState.copy(
                            error = SingleEvent(R.string.handoff_scan_error_parcel_exists),
                            scanning = false
                        )
                    }
                    else -> {
                        val barcodeResult = prevState.barcodeResult!!

                        // Up to three barcodes map to data, data2 and data3, and any beyond the
                        // third are not stored. The courier name from the barcode step takes
                        // priority over the one from OCR.
                        val newParcel = createParcel(
                            tenantId = result.suggestedTenants.first().id,
                            courier = barcodeResult.courierName ?: result.courierName,
                            trackingId = barcodeResult.barcodes.first(),
                            trackingId2 = if (barcodeResult.barcodes.size > 1) barcodeResult.barcodes[1] else null,
                            trackingId3 = if (barcodeResult.barcodes.size > 2) barcodeResult.barcodes[2] else null,
                            trackingNumber = barcodeResult.trackingNumber,
                            loggingMode = getParcelScanMode(result.stepMode, barcodeResult.stepMode),
                            ocrBitmap = result.bitmap ?: prevState.suggestedTenants?.capture,
                            barcodeBitmap = barcodeResult.capture
                        ).also {
                            // courierId is set after construction because createParcel has no
                            // courier id parameter; the barcode's value wins over OCR's.
                            it.courierId = barcodeResult.courierId ?: result.courierId
                        }

                        // addParcel appends to prevState's own list and returns it, so parcels and
                        // parcelCount below already include the new parcel.
                        addParcel(prevState, newParcel).let { list ->
                            prevState.copy(
                                currentTenant = null,
                                captureResult = null,
                                suggestedTenants = null,
                                barcodeResult = null,
                                scannedTenants = prevState.scannedTenants + result.suggestedTenants.first(),
                                parcels = list,
                                parcelCount = list.size,
                                newParcelCreated = SingleEvent(Unit),
                                currentAdditionalTenant = result.suggestedTenants.first()?.takeIf { featureFlags.additionalParcelDetailsEnabled },
                                currentAdditionalParcel = newParcel.id.takeIf { featureFlags.additionalParcelDetailsEnabled },
                                navigation = if (featureFlags.additionalParcelDetailsEnabled) {
                                    // With the flag on, the new parcel's tenant and id become the
                                    // additional-details target and the flow moves to that screen.
                                    SingleEvent(HandoffScanFragmentDirections.actionScanToAdditional())
                                } else {
                                    // An empty SingleEvent is set instead, replacing whatever
                                    // navigation the previous state held.
                                    SingleEvent()
                                },
                                scanning = false
                            )
                        }
                    }
                }
            }
            // A tenant was recognised before any barcode, so it becomes the pending tenant and
            // waits for a barcode.
            hasValidSuggestions && prevState?.barcodeResult == null -> {
                // Yields null when there is no previous state, because of the let.
                prevState?.let { state ->
                    val tenantResult = TenantResult(
                        tenant = result.suggestedTenants.first(),
                        capture = result.bitmap ?: state.suggestedTenants?.capture,
                        courierId = result.courierId,
                        courierName = result.courierName
                    )

                    // The accepted tenant is added to scannedTenants, the set that later supplies
                    // names for undo messages, overview rows and the details screen.
                    state.copy(
                        currentTenant = tenantResult,
                        suggestedTenants = null,
                        scannedTenants = state.scannedTenants + result.suggestedTenants.first(),
                        tenantStepMode = result.stepMode,
                        scanning = if (handoffMode == HandoffMode.TWO_STEP || state.barcodeResult != null) {
                            // In TWO_STEP mode scanning stops once the tenant is known; otherwise
                            // the previous scanning value is kept.
                            false
                        } else {
                            state.scanning
                        },
                        newParcelCreated = if (handoffMode == HandoffMode.TWO_STEP) {
                            // In TWO_STEP mode newParcelCreated fires here even though the parcel
                            // is only created when the barcode arrives.
                            SingleEvent(Unit)
                        } else {
                            null
                        }
                    )
                }
            }
            // Either the list is empty or the best score is below OCR_SCORE, so the candidates are
            // stored for the user to pick from.
            !hasValidSuggestions -> {
                // When the result has no bitmap, the capture from earlier suggestions is reused.
                prevState?.copy(
                    suggestedTenants = SuggestedTenants(
                        tenants = result.suggestedTenants,
                        capture = result.bitmap ?: prevState.suggestedTenants?.capture
                    ),
                    scanning = if (handoffMode == HandoffMode.TWO_STEP || prevState.barcodeResult != null) {
                        // The suggestion list is announced and scanning stops in TWO_STEP mode or
                        // when a barcode is already waiting; in single-step mode without a
                        // barcode, scanning continues and no event is sent.
                        false
                    } else {
                        prevState.scanning
                    },
                    suggestedTenantEnabled = if (handoffMode == HandoffMode.TWO_STEP || prevState.barcodeResult != null) {
                        SingleEvent(Unit)
                    } else {
                        null
                    },
                )
            }
            else -> prevState?.copy()
        }
    }

    /**
     * Handles a decoded barcode. If a tenant is pending, the parcel is created now; otherwise the
     * barcode is held in barcodeResult until onProcessedOcr supplies a tenant.
     */
    private fun onProcessedBarcode(
        prevState: HandoffViewState?,
        result: HandoffResult.ProcessedBarcode,
    ): HandoffViewState? {
        return when {
            prevState?.currentTenant != null -> {
                when {
                    // Uses the same duplicate rule as the OCR path, checked against the pending
                    // tenant.
                    isDuplicated(
                        tenant = prevState.currentTenant.tenant.id,
                        barcodes = result.barcodes,
                        saved = result.isDuplicated,
                        scannedItems = prevState.parcels
                    ) -> {
                        prevState.copy(
                            error = SingleEvent(R.string.handoff_scan_error_parcel_exists),
                            scanning = false
                        )
                    }
                    else -> {
                        // The tenantStepMode recorded when the tenant was found is combined with
                        // this barcode's step mode to give the parcel's LogMode.
                        val newParcel = createParcel(
                            tenantId = prevState.currentTenant.tenant.id,
                            courier = result.courierName ?: prevState.currentTenant.courierName,
                            trackingId = result.barcodes.first(),
                            trackingId2 = if (result.barcodes.size > 1) result.barcodes[1] else null,
                            trackingId3 = if (result.barcodes.size > 2) result.barcodes[2] else null,
                            trackingNumber = result.trackingNumber,
                            loggingMode = getParcelScanMode(prevState.tenantStepMode, result.stepMode),
                            ocrBitmap = prevState.currentTenant.capture,
                            barcodeBitmap = result.bitmap
                        ).also {
                            // As in the OCR path, the barcode's courier id wins, with the one
                            // found along with the tenant as the fallback.
                            it.courierId = result.courierId ?: prevState.currentTenant.courierId
                        }

                        // The new parcel is appended in place, and its tenant and id feed the
                        // additional-details fields when the flag is on.
                        addParcel(prevState, newParcel).let { list ->
                            prevState.copy(
                                parcels = list,
                                parcelCount = list.size,
                                newParcelCreated = SingleEvent(Unit),
                                currentTenant = null,
                                captureResult = null,
                                currentAdditionalTenant = prevState.currentTenant.tenant.takeIf { featureFlags.additionalParcelDetailsEnabled },
                                currentAdditionalParcel = newParcel.id.takeIf { featureFlags.additionalParcelDetailsEnabled },
                                suggestedTenants = null,
                                barcodeResult = null,
                                navigation = if (featureFlags.additionalParcelDetailsEnabled) {
                                    // Routes to additional details the same way as the OCR path
                                    // does.
                                    SingleEvent(HandoffScanFragmentDirections.actionScanToAdditional())
                                } else {
                                    SingleEvent()
                                },
                                scanning = false
                            )
                        }
                    }
                }
            }
            // Suggestions are waiting for a user choice, so the barcode is kept and the suggestion
            // list is announced again.
            prevState?.suggestedTenants != null -> {
                prevState.copy(
                    barcodeResult = BarcodeResult(
                        barcodes = result.barcodes,
                        capture = result.bitmap,
                        courierName = result.courierName,
                        courierId = result.courierId,
                        trackingNumber = result.trackingNumber,
                        stepMode = result.stepMode
                    ),
                    suggestedTenantEnabled = SingleEvent(Unit)
                )
            }
            else -> {
                // No tenant and no suggestions yet: the barcode just waits here, and scanning
                // keeps its previous value.
                prevState?.copy(
                    barcodeResult = BarcodeResult(
                        barcodes = result.barcodes,
                        capture = result.bitmap,
                        courierName = result.courierName,
                        courierId = result.courierId,
                        trackingNumber = result.trackingNumber,
                        stepMode = result.stepMode
                    )
                )
            }
        }
    }

    /**
     * Stores the photo taken on the capture screen and goes back to the additional-details screen,
     * where a later submit copies it onto the parcel.
     */
    private fun onProcessedCapture(
        prevState: HandoffViewState?,
        result: HandoffResult.ProcessedCapture,
    ): HandoffViewState? {
        return prevState?.copy(
            captureResult = result.bitmap,
            scanning = false,
            navigation = SingleEvent(HandoffCaptureFragmentDirections.actionCaptureToAdditional())
        )
    }

    /**
     * Emits a timeout event; while tenant suggestions are shown the suggestions event is emitted
     * again and scanning stops.
     */
    private fun onBarcodeTimeout(prevState: HandoffViewState?): HandoffViewState? {
        return when {
            prevState?.suggestedTenants != null -> {
                prevState.copy(
                    barcodeTimeout = SingleEvent(Unit),
                    suggestedTenantEnabled = SingleEvent(Unit),
                    scanning = prevState.suggestedTenants == null
                )
            }
            else -> {
                // Without suggestions, scanning resumes only when no tenant is pending; with a
                // tenant pending, it stops.
                prevState?.copy(
                    barcodeTimeout = SingleEvent(Unit),
                    scanning = prevState.currentTenant == null
                )
            }
        }
    }

    /**
     * Check both if the parcel already exists in current session or it was already flagged as
     * duplicated
     */
    private fun isDuplicated(
        tenant: String,
        saved: Boolean,
        barcodes: List<String>,
        scannedItems: List<ParcelEntity>?,
    ): Boolean {
        // allowDuplicates is checked first, so it overrides even a duplicate flag carried by the
        // result.
        return when {
            allowDuplicates -> false
            // Past the saved flag, a parcel counts as a duplicate only when it has the same tenant
            // and its data equals one of the first three barcodes; data2 and data3 of logged
            // parcels are not compared. barcodes needs at least one entry, because first() is
            // called on it. Example: logged data "A" for tenant T with new barcodes ["X", "A"] is
            // a duplicate, but the same barcodes for another tenant are not.
            saved -> true
            else -> scannedItems?.any { (it.tenantId == tenant) && (it.data == barcodes.first() || (barcodes.size > 1 && it.data == barcodes[1]) || (barcodes.size > 2 && it.data == barcodes[2])) } ?: false
        }
    }

    /**
     * Shows the generic error and unblocks the UI that Loading blocked.
     */
    private fun onError(
        prevState: HandoffViewState?,
    ) =
        prevState?.copy(
            error = SingleEvent(R.string.generic_error),
            uiBlocked = false
        )

    /**
     * Puts back every parcel taken out by the last RemoveTenant and rebuilds the overview; both
     * removal slots are then cleared, so only the latest removal can be restored.
     */
    private fun onTenantRestore(prevState: HandoffViewState?): HandoffViewState? {
        return when {
            prevState?.removedTenant == null -> prevState
            else -> {
                // The restored parcels are appended after the current ones, so they do not return
                // to their earlier positions in the list.
                val list = addParcels(prevState, prevState.removedTenant)
                prevState.copy(
                    removedParcel = null,
                    removedTenant = null,
                    parcels = list,
                    parcelCount = list.size,
                    overViewItems = createOverviewItems(prevState.scannedTenants, list)
                )
            }
        }
    }

    /**
     * Removes all parcels of one tenant and keeps them in removedTenant for a later RestoreTenant;
     * the tenant itself stays in scannedTenants.
     */
    private fun onRemoveTenant(
        prevState: HandoffViewState?,
        result: HandoffResult.RemoveTenant,
    ): HandoffViewState? {
        val filteredItems = prevState?.parcels?.filterNot { it.tenantId == result.tenantId }
        return when {
            // With no parcels, the overview is only rebuilt and both removal slots are cleared.
            prevState == null || prevState.parcels.isEmpty() -> {
                prevState?.copy(
                    overViewItems = createOverviewItems(prevState.scannedTenants, prevState.parcels),
                    removedParcel = null,
                    removedTenant = null
                )
            }
            else -> {
                val removedParcels = prevState.parcels.filter { it.tenantId == result.tenantId }
                // removedParcel is not cleared here, so a single parcel removed earlier can still
                // be restored after this tenant removal.
                prevState.copy(
                    removedTenant = removedParcels,
                    parcels = ArrayList(requireNotNull(filteredItems)),
                    parcelCount = filteredItems!!.size,
                    overViewItems = createOverviewItems(prevState.scannedTenants, filteredItems)
                )
            }
        }
    }

    /**
     * Appends the parcel held by the last RemoveParcel to the end of the list and clears both
     * removal slots.
     */
    private fun onParcelRestore(prevState: HandoffViewState?): HandoffViewState? {
        return when {
            prevState?.removedParcel == null -> prevState
            else -> {
                val list = addParcel(prevState, prevState.removedParcel)
                prevState.copy(
                    removedParcel = null,
                    removedTenant = null,
                    parcels = list,
                    parcelCount = list.size,
                    overViewItems = createOverviewItems(prevState.scannedTenants, list),
                )
            }
        }
    }

    /**
     * Removes the one parcel that matches both tenant id and parcel id; when none matches,
     * removedParcel becomes null and the list keeps the same parcels.
     */
    private fun onRemoveParcel(prevState: HandoffViewState?, result: HandoffResult.RemoveParcel): HandoffViewState? {
        return when {
            prevState == null || prevState.parcels.isEmpty() -> {
                prevState?.copy(
                    overViewItems = createOverviewItems(prevState.scannedTenants, prevState.parcels),
                    removedParcel = null,
                    removedTenant = null
                )
            }
            else -> {
                val parcel = prevState.parcels.find {
                    it.tenantId == result.tenantId && it.id == result.parcelId
                }
                // filterNot builds a new list, so unlike addParcel this leaves the previous
                // state's list unchanged; wrapping it in an ArrayList fits the state's parcels
                // type.
                val filteredItems = prevState.parcels.filterNot {
                    it.tenantId == result.tenantId && it.id == result.parcelId
                }
                prevState.copy(
                    removedParcel = parcel,
                    parcels = ArrayList<ParcelEntity>(filteredItems),
                    parcelCount = filteredItems.size,
                    overViewItems = createOverviewItems(prevState.scannedTenants, filteredItems)
                )
            }
        }
    }

    /**
     * Opens additional details for the most recently logged parcel and loads its tags, size, id
     * and capture into the editing fields.
     */
    private fun onRequestNotes(prevState: HandoffViewState?): HandoffViewState? {

        val lastParcel = if (prevState != null && prevState.parcels.isNotEmpty()) prevState.parcels.last() else null

        val currentTenant = lastParcel?.let { item ->
            prevState?.scannedTenants?.find { it.id == item.tenantId }
        }
        // toMutableList copies the tags, so toggling them in onTagSelected does not change the
        // parcel until the details are submitted.
        return prevState?.copy(
            currentTags = lastParcel?.tags?.toMutableList() ?: arrayListOf(),
            currentParcelSize = lastParcel?.size,
            currentAdditionalTenant = currentTenant,
            currentAdditionalParcel = lastParcel?.id,
            captureResult = lastParcel?.captureBitmap,
            navigation = if (currentTenant != null && lastParcel != null) {
                SingleEvent(HandoffScanFragmentDirections.actionScanToAdditional())
            } else {
                // Without a last parcel or a known tenant for it, the previous navigation event is
                // kept, but the editing fields are still overwritten from lastParcel, which means
                // they are emptied when it is null.
                prevState.navigation
            }
        )
    }

    /**
     * After logging, goes from the overview back to the scan screen; the parcel list itself is not
     * cleared here.
     */
    private fun onParcelsLogged(prevState: HandoffViewState?) =
        prevState?.copy(
            navigation = SingleEvent(HandoffOverviewFragmentDirections.actionOverviewToScan())
        )

    /**
     * Toggles a tag in the current selection. currentTags is changed in place and the same list
     * object goes into the copy; without a selection list, the state is returned unchanged.
     */
    private fun onTagSelected(prevState: HandoffViewState?, result: HandoffResult.TagSelected): HandoffViewState? {
        return prevState?.currentTags?.let { currentTags ->
            when {
                currentTags.contains(result.tagId) -> {
                    currentTags.remove(result.tagId)
                    prevState.copy(
                        currentTags = currentTags
                    )
                }
                else -> {
                    currentTags.add(result.tagId)
                    prevState.copy(
                        currentTags = currentTags
                    )
                }
            }
        } ?: prevState
    }

    /**
     * Writes the edited details onto the target parcel, then returns to the overview if it was
     * open, or to the scan screen otherwise.
     */
    private fun onAdditionalDetailedSubmitted(
        prevState: HandoffViewState?,
        result: HandoffResult.AdditionalDetailsSubmitted,
    ): HandoffViewState? {
        return when {
            // Without a state, any parcels or a target parcel id, nothing is written and no
            // navigation is set.
            null == prevState || prevState.parcels.isEmpty() || prevState.currentAdditionalParcel == null -> prevState
            else -> {
                // This is the same list object, not a copy; the parcel found below is changed in
                // place.
                val updatedParcels = prevState.parcels
                val updatedParcel = updatedParcels.find { parcel -> parcel.id == prevState.currentAdditionalParcel }

                // When the id matches no parcel, nothing is written, but the editing fields are
                // still reset and navigation still happens.
                updatedParcel?.also { parcel ->
                    parcel.courier = result.form?.courierName
                    // Each field is taken from the form even when it is null, so a null form
                    // clears courier, courier id, tracking number and notes.
                    parcel.courierId = result.form?.courierId
                    parcel.trackingNumber = result.form?.trackingNumber
                    parcel.notes = result.form?.notes
                    // Tags, size and capture come from the state buffer filled by TagSelected,
                    // ParcelSizeSelected, ProcessedCapture and the loaders of the details screen.
                    parcel.tags = prevState.currentTags
                    parcel.size = prevState.currentParcelSize
                    parcel.captureBitmap = prevState.captureResult
                }

                prevState.copy(
                    currentAdditionalTenant = null,
                    currentTags = mutableListOf(),
                    currentParcelSize = null,
                    currentAdditionalParcel = null,
                    parcels = updatedParcels,
                    parcelCount = updatedParcels.size,
                    scanning = false,
                    newParcelCreated = SingleEvent(Unit),
                    overViewItems = prevState.overViewItems.takeIf { it != null && it.isNotEmpty() }?.let {
                        // The overview is rebuilt only when it was showing; a null or empty
                        // overViewItems ends up as null.
                        createOverviewItems(prevState.scannedTenants, updatedParcels)
                    },
                    navigation = if (prevState.overViewItems.isNullOrEmpty().not()) {
                        // The same overview check chooses the screen to return to.
                        SingleEvent(HandoffAdditionalFragmentDirections.actionAdditionalToOverview())
                    } else {
                        SingleEvent(HandoffAdditionalFragmentDirections.actionAdditionalToScan())
                    },
                    captureResult = null,
                )
            }
        }
    }

    /**
     * Discards the edit buffer without touching any parcel; no navigation is set here.
     */
    private fun onCancelledAdditionalDetails(prevState: HandoffViewState?): HandoffViewState? {
        return when {
            null == prevState -> prevState
            else -> {
                val updatedParcels = prevState.parcels
                prevState.copy(
                    currentAdditionalTenant = null,
                    currentTags = mutableListOf(),
                    currentParcelSize = null,
                    currentAdditionalParcel = null,
                    captureResult = null,
                    parcels = updatedParcels,
                    parcelCount = updatedParcels.size,
                    scanning = false
                )
            }
        }
    }

    /**
     * Starts editing a parcel picked on the overview; currentAdditionalTenant is null when the
     * parcel's tenant is not in scannedTenants.
     */
    private fun onAddAdditionalDetails(result: HandoffResult.AddAdditionalDetails, prevState: HandoffViewState?): HandoffViewState? {
        val currentTenant = prevState?.scannedTenants?.find { scannedTenant ->
            scannedTenant.id == result.parcel.tenantId
        }

        return prevState?.copy(
            currentAdditionalTenant = currentTenant,
            currentTags = result.parcel.tags?.toMutableList() ?: arrayListOf(),
            currentParcelSize = result.parcel.size,
            currentAdditionalParcel = result.parcel.id,
            navigation = SingleEvent(HandoffOverviewFragmentDirections.actionOverviewToAdditional()),
            captureResult = result.parcel.captureBitmap
        )
    }

    /**
     * Clearing overViewItems marks the overview as closed, and onAdditionalDetailedSubmitted reads
     * that to return to the scan screen.
     */
    private fun onCancelledOverview(prevState: HandoffViewState?): HandoffViewState? {
        return prevState?.copy(
            overViewItems = null
        )
    }

    /**
     * Builds one row per tenant, in the order each tenant's first parcel appears. Every tenantId
     * in parcels must exist in tenants, or the !! throws. Example: parcels for T1, T2, T1 give a
     * row for T1 with 2 parcels followed by a row for T2 with 1.
     */
    private fun createOverviewItems(tenants: Set<TenantAlignModel>, parcels: List<ParcelEntity>): List<OverviewItem> {
        return parcels.groupBy { it.tenantId }
            .toList().map { (tenant, scannedItems) ->
                val scannedTenant = tenants.firstOrNull { it.id == tenant }!!
                OverviewItem(
                    id = tenant,
                    firstName = scannedTenant.firstName,
                    lastName = scannedTenant.lastName,
                    alias = scannedTenant.alias,
                    room = scannedTenant.room,
                    parcels = scannedItems,
                    parcelCount = scannedItems.size
                )
            }
    }

    /**
     * Appends to the list owned by viewState rather than to a copy, so the previous state sees the
     * new parcel too; the same list is returned.
     */
    private fun addParcel(viewState: HandoffViewState, parcel: ParcelEntity): ArrayList<ParcelEntity> {
        val parcels = viewState.parcels
        parcels.add(parcel)
        return parcels
    }

    /**
     * Appends every parcel in place, in the same way as addParcel.
     */
    private fun addParcels(viewState: HandoffViewState, parcels: List<ParcelEntity>): ArrayList<ParcelEntity> {
        val currentParcels = viewState.parcels
        currentParcels.addAll(parcels)
        return currentParcels
    }

    /**
     * Maps the scan error to a message: only a missing ML model has its own text, every other
     * error shows the generic one, and scanning stops in both cases.
     */
    private fun onScanError(
        prevState: HandoffViewState?,
        result: HandoffResult.ScanError,
    ): HandoffViewState? {
        return prevState?.copy(
            error = when (result.error) {
                ScanErrorEnum.MissingMLModel -> SingleEvent(R.string.scan_error_ml_missing)
                else -> SingleEvent(R.string.generic_error)
            },
            scanning = false
        )
    }

    /**
     * This is where we handle all possible combinations for combining both parcel logging sources:
     * - MANUAL: Manual input of tenant id / username and or barcode id
     * - CAMERA: OCR or barcode camera input
     */
    private fun getParcelScanMode(tenantStepMode: ScanStepMode, barcodeStep: ScanStepMode): LogMode {
        // Example: a tenant from OCR (TENANT_CAMERA) plus a typed barcode (BARCODE_MANUAL) gives
        // CAMERA_MANUAL; any pair outside the four listed also falls back to CAMERA_MANUAL.
        return when {
            (tenantStepMode == ScanStepMode.TENANT_CAMERA && barcodeStep == ScanStepMode.BARCODE_MANUAL) -> LogMode.CAMERA_MANUAL
            (tenantStepMode == ScanStepMode.TENANT_CAMERA && barcodeStep == ScanStepMode.BARCODE_CAMERA) -> LogMode.CAMERA_CAMERA
            (tenantStepMode == ScanStepMode.TENANT_MANUAL && barcodeStep == ScanStepMode.BARCODE_MANUAL) -> LogMode.MANUAL_MANUAL
            (tenantStepMode == ScanStepMode.TENANT_MANUAL && barcodeStep == ScanStepMode.BARCODE_CAMERA) -> LogMode.MANUAL_CAMERA
            else -> LogMode.CAMERA_MANUAL
        }
    }

    /**
     * Builds a new parcel with a random UUID as id, the current UTC date as both created and
     * modified timestamp, and persistentStore's id as createdBy; tags, notes and size stay null
     * until additional details are submitted.
     */
    private fun createParcel(
        tenantId: String,
        courier: String?,
        trackingId: String,
        trackingId2: String? = null,
        trackingId3: String? = null,
        trackingNumber: String?,
        loggingMode: LogMode,
        ocrBitmap: Bitmap? = null,
        barcodeBitmap: Bitmap? = null,
        captureBitmap: Bitmap? = null,
    ): ParcelEntity {
        return ParcelEntity(
            id = UUID.randomUUID().toString(),
            userId = null,
            tenantId = tenantId,
            courier = courier,
            data = trackingId,
            data2 = trackingId2,
            data3 = trackingId3,
            trackingNumber = trackingNumber,
            formatted = "",
            createdTimestamp = DateUtils.getCurrentUtcDate(),
            status = null,
            tags = null,
            notes = null,
            logMode = loggingMode,
            size = null,
            tenant = null,
            photo = null,
            createdBy = persistentStore.getId(),
            org = null,
            sync = null,
            lastModifiedTimestamp = DateUtils.getCurrentUtcDate(),
        ).also { parcel ->
            parcel.ocrBitmap = ocrBitmap
            parcel.barcodeBitmap = barcodeBitmap
            // Neither caller in this reducer passes captureBitmap, so it starts null and is filled
            // from the capture screen when details are submitted.
            parcel.captureBitmap = captureBitmap
        }
    }

    companion object {
        /**
         * Preference key read in init to choose the handoff mode.
         */
        private const val TWO_STEP_TAG = "pref_tag_scan"
        /**
         * Preference key read in init into allowDuplicates.
         */
        private const val PREF_ALLOW_DUPLICATE = "pref_tag_duplicate_barcode"

        // Minimum score of the best OCR suggestion to accept it as the tenant
        private const val OCR_SCORE = 0.7
    }
}
