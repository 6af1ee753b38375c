/*
 * Turns each CollectBatchResult into a new CollectBatchViewState for the batch collection flow,
 * always by copying the incoming state rather than changing it. Parcels enter the selection
 * through scan detections (onParcelDetected) or taps (onSelectedParcel, onSelectedAll), and leave
 * it through deselection, undo or deselect-all. The tenant of the last selected parcel decides
 * which recipient scannedRecipient shows. Navigation, errors, success and confirmations are
 * emitted as SingleEvent values built with an event name and the analytics service. Most
 * navigation bundles pass CollectBatchViewModel's class under "viewmodel", and some also pass the
 * collect graph id under "nav_id".
 */
package galvito.android.modules.collection.batch.mvi

import android.content.Context
import androidx.core.os.bundleOf

import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.Reducer
import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import com.galvito.mobile_utils.extension.capital

import galvito.android.R
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.collection.batch.viewmodel.CollectBatchViewModel
import galvito.android.modules.collection.viewmodel.SignMode
import galvito.android.modules.navigation.navigationEventOf
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.navigation.utils.NavigationUtils
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.parcels.mvi.ParcelDetailsMode
import galvito.android.modules.ui.molecules.menuBottomSheet.MenuBottomArgument
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemValue

import javax.inject.Inject

/**
 * analyticsService is handed to every SingleEvent this reducer creates, while context is only used
 * to format the recipient name in parcelSelectionToParcelModel.
 */
class CollectBatchReducer @Inject constructor(
    private val analyticsService: AnalyticsService,
    private val context: Context,
) : Reducer<CollectBatchViewState, CollectBatchResult> {
    override fun reduce(
        state: CollectBatchViewState,
        result: CollectBatchResult,
    ): CollectBatchViewState {
        // Each branch below assigns newState exactly once, and Nothing leaves it as the incoming
        // state. Loading sets the flag here; onMoveParcels, onSignError and onGenericError clear
        // it again.
        var newState: CollectBatchViewState = state
        when (result) {
            is CollectBatchResult.Setup -> newState = onSetup(state = state, result = result)
            is CollectBatchResult.ParcelDetected -> newState =
                onParcelDetected(state = state, result = result)
            is CollectBatchResult.ParcelNotRecognised -> newState =
                onParcelNotRecognised(state = state)
            is CollectBatchResult.SelectedParcel -> newState =
                onSelectedParcel(state = state, result = result)
            is CollectBatchResult.SelectedAll -> newState =
                onSelectedAll(state = state, result = result)
            is CollectBatchResult.DeselectedAll -> newState = onDeselectedAll(state = state)
            is CollectBatchResult.OpenParcelDetails -> newState =
                onOpenParcelDetails(state = state, result = result)
            is CollectBatchResult.FilterParcels -> newState =
                onFilterParcels(state = state, result = result)
            is CollectBatchResult.ResetParcelFilter -> newState =
                onResetParcelFilter(state = state)
            is CollectBatchResult.Undo -> newState = onUndo(state = state)
            is CollectBatchResult.ScanError -> newState = onScanError(state = state, result = result)
            is CollectBatchResult.ToggleFlash -> newState = onToggleFlash(state = state)
            is CollectBatchResult.Scan -> newState = onScanStart(state = state)
            is CollectBatchResult.ScanStop -> newState = onScanStop(state = state)
            is CollectBatchResult.SignError -> newState = onSignError(state = state)
            is CollectBatchResult.RequestedSign -> newState = onRequestedSign(state = state)
            is CollectBatchResult.RequestedCapture -> newState =
                state.copy(
                    navigation = navigationEventOf(
                        R.id.action_sign_to_capture,
                        bundleOf("viewmodel" to CollectBatchViewModel::class.java, "nav_id" to R.id.nav_graph_collect)
                    )
                )
            is CollectBatchResult.CaptureResult -> newState =
                onCaptureResult(state = state, result = result)
            is CollectBatchResult.ResetSignature -> newState = onResetSignature(state = state)
            is CollectBatchResult.OverviewCollect -> newState = onOverviewCollect(state = state)
            is CollectBatchResult.RequestedMove -> newState = onRequestedMove(state = state)
            is CollectBatchResult.MoveParcels -> newState =
                onMoveParcels(state = state, result = result)
            is CollectBatchResult.Signed -> newState =
                state.copy(navigation = navigationEventOf(NavigationUtils.DirectionExit))
            is CollectBatchResult.ToggleSignatureType -> newState = onToggleSignatureType(state = state)
            is CollectBatchResult.Moving -> newState = onMoving(state = state)
            is CollectBatchResult.GenericError -> newState = onGenericError(state)
            is CollectBatchResult.Loading -> newState = state.copy(loading = true)
            is CollectBatchResult.Nothing -> newState = state
        }
        return newState
    }

    /**
     * The tag list is mapped twice. state.tags keeps the tags as given, while the search filter
     * gets its own copies with isChecked forced to false, so the filter starts with no tag
     * selected.
     */
    private fun onSetup(state: CollectBatchViewState, result: CollectBatchResult.Setup) =
        state.copy(
            tags = result.tags.map { tag ->
                ParcelTagModel(
                    id = tag.id,
                    name = tag.name,
                    colourHex = tag.colourHex,
                    developmentId = tag.developmentId
                )
            },
            sites = result.sites,
            totalParcels = result.totalParcels,
            searchFilter = CollectFilter(tags = result.tags.map { tag ->
                ParcelTagModel(
                    id = tag.id,
                    name = tag.name,
                    colourHex = tag.colourHex,
                    developmentId = tag.developmentId,
                    isChecked = false
                )
            }),
            isMultimailroomEnabled = result.isMultimailroomEnabled
        )

    /**
     * An empty match list returns the state unchanged, so scanning keeps its value. When more
     * than one recipient matches, nothing is selected. Instead the barcodes are kept and the
     * tenants are handed to the UI to choose from.
     */
    private fun onParcelDetected(state: CollectBatchViewState, result: CollectBatchResult.ParcelDetected): CollectBatchViewState {
        if (result.tenantParcels.isEmpty()) return state
        if (result.tenantParcels.size > 1) return state.copy(
            scanning = false,
            previousDetectedBarcodes = result.barcodes,
            multipleRecipientsDetected = SingleEvent(
                event = result.tenantParcels.map { it.tenant },
                eventName = "multipleRecipientsDetected",
                analyticsService = analyticsService
            ),
            errorNotification = SingleEvent()
        )

        // first() cannot fail here, because the two checks above leave exactly one matching
        // recipient.
        val tenantParcels = result.tenantParcels.first()
        // Pick the first parcel of the recipient that has not been selected yet
        val unselectedParcel = tenantParcels.parcels.firstOrNull { parcelEntity ->
            state.selectedParcels.none { detectedParcel ->
                detectedParcel.parcelId == parcelEntity.id
            }
        }

        // Example: the recipient owns parcels A and B and A is already selected, so B is appended
        // with its tenant. If A and B are both selected, the selection stays as it is, an
        // already-scanned error is shown, and previousDetectedBarcodes is not updated.
        return if (unselectedParcel != null) {
            // Scanned parcels start with manual false, while parcels picked by hand use true.
            val detectedParcel = DetectedParcel(
                parcelId = unselectedParcel.id,
                tenantId = unselectedParcel.tenantId,
                manual = false
            )
            state.copy(
                scannedRecipient = tenantParcels.tenant,
                scannedRecipients = state.scannedRecipients + tenantParcels.tenant,
                scanning = false,
                previousDetectedBarcodes = result.barcodes,
                selectedParcels = state.selectedParcels + detectedParcel,
                success = SingleEvent(Unit, "success", analyticsService)
            )
        } else {
            state.copy(
                scanning = false,
                errorNotification = SingleEvent(
                    event = R.string.collect_scan_already_scanned,
                    eventName = "errorNotification",
                    analyticsService = analyticsService
                )
            )
        }
    }

    /**
     * Only stops scanning and raises the unrecognised-barcode message; the selection and the shown
     * recipient stay as they were.
     */
    private fun onParcelNotRecognised(state: CollectBatchViewState) =
        state.copy(
            scanning = false,
            errorNotification = SingleEvent(
                event = R.string.collect_scan_error_unrecognised,
                eventName = "errorNotification",
                analyticsService = analyticsService
            )
        )

    /**
     * Acts as a toggle keyed on parcelId: a parcel already in the selection is removed, and any
     * other parcel is added.
     */
    private fun onSelectedParcel(
        state: CollectBatchViewState,
        result: CollectBatchResult.SelectedParcel,
    ): CollectBatchViewState {
        when {
            state.selectedParcels.any { it.parcelId == result.parcelId } -> {
                val selectedParcels = state.selectedParcels
                    .filterNot { parcel ->
                        parcel.parcelId == result.parcelId
                    }
                // After removal, the shown recipient falls back to the tenant of the last parcel
                // still selected. Example: with [p1 (t1), p2 (t2)], deselecting p2 gives
                // lastTenantId t1, so scannedRecipient becomes t1 if t1 is in scannedRecipients.
                // With nothing left, lastTenantId is null.
                val lastTenantId = selectedParcels.lastOrNull()?.tenantId
                val nextRecipient = state.scannedRecipients.firstOrNull { recipient ->
                    recipient.id == lastTenantId
                }
                return state.copy(
                    scannedRecipient = nextRecipient,
                    scannedRecipients = state.scannedRecipients + result.tenant,
                    selectedParcels = selectedParcels
                )
            }
            else -> {
                // Hand-picked parcels are marked manual true, unlike scanned ones.
                val detectedParcel = DetectedParcel(
                    parcelId = result.parcelId,
                    tenantId = result.tenant.id,
                    manual = true
                )
                // The tapped tenant becomes the shown recipient and is added to scannedRecipients,
                // so that onUndo can later find it by tenantId.
                val scannedRecipients = state.scannedRecipients + result.tenant
                val selectedParcels = state.selectedParcels + detectedParcel
                return state.copy(
                    scannedRecipient = result.tenant,
                    scannedRecipients = scannedRecipients,
                    selectedParcels = selectedParcels,
                )
            }
        }
    }

    /**
     * Parcels already in the selection are dropped by parcelId before appending. Example: with p1
     * selected and result [p1, p2, p3], only p2 and p3 are added.
     */
    private fun onSelectedAll(state: CollectBatchViewState, result: CollectBatchResult.SelectedAll): CollectBatchViewState {
        val selectedParcels = result.parcels
            .filterNot { detectedParcel ->
                state.selectedParcels.any { currentDetectedParcel ->
                    detectedParcel.parcelId == currentDetectedParcel.parcelId
                }
            }
        // The recipient is looked up from the selection as it was before this result, so it is the
        // tenant of the previously last parcel, or no match when nothing was selected.
        val lastTenantId = state.selectedParcels.lastOrNull()?.tenantId
        val nextRecipient = state.scannedRecipients.firstOrNull { recipient -> recipient.id == lastTenantId }
        return state.copy(
            scannedRecipient = nextRecipient,
            scannedRecipients = state.scannedRecipients + result.recipients,
            selectedParcels = state.selectedParcels + selectedParcels
        )
    }

    /**
     * Clears the selection and the shown recipient but keeps scannedRecipients, so earlier tenants
     * remain available for lookups.
     */
    private fun onDeselectedAll(state: CollectBatchViewState) =
        state.copy(scannedRecipient = null, selectedParcels = mutableListOf())

    /**
     * Opens the details screen in VIEW mode with a ParcelModel built from the tapped selection
     * item and its tenant.
     */
    private fun onOpenParcelDetails(
        state: CollectBatchViewState,
        result: CollectBatchResult.OpenParcelDetails,
    ) = state.copy(
        navigation = navigationEventOf(
            R.id.action_selection_to_parcel_details,
            bundleOf(
                "viewmodel" to CollectBatchViewModel::class.java,
                "nav_id" to R.id.nav_graph_collect,
                "data" to ParcelDetailsNavigationParams(
                    false,
                    parcelSelectionToParcelModel(
                        result.parcel,
                        result.tenant
                    ),
                    ParcelDetailsMode.VIEW
                )
            )
        )
    )

    private fun onFilterParcels(
        state: CollectBatchViewState,
        result: CollectBatchResult.FilterParcels,
    ) = state.copy(
        searchFilter =
        state.searchFilter.copy(
            tags = state.searchFilter.tags.map {
                // Only the tag whose id equals result.tagId takes the new isChecked value; every
                // other tag is copied unchanged. Example: tags 1, 2 and 3 with tagId 2 and true
                // checks tag 2 only.
                when (it.id) {
                    result.tagId -> it.copy(isChecked = result.isChecked)
                    else -> it.copy()
                }
            }
        )
    )

    private fun onResetParcelFilter(state: CollectBatchViewState) =
        state.copy(
            searchFilter = state.searchFilter.copy(
                tags = state.searchFilter.tags.map {
                    // Unchecks every tag but keeps the full tag list, so the filter options stay
                    // visible.
                    it.copy(isChecked = false)
                }
            )
        )

    private fun onRequestedSign(state: CollectBatchViewState): CollectBatchViewState {
        // With multimailroom enabled, the flow goes to the overview first, where onOverviewCollect
        // moves on to sign and onRequestedMove offers the site menu. Otherwise it goes straight
        // from scan to sign.
        val nav = when (state.isMultimailroomEnabled) {
            true -> navigationEventOf(
                R.id.action_scan_to_overview,
                bundleOf("viewmodel" to CollectBatchViewModel::class.java)
            )
            false -> navigationEventOf(
                R.id.action_scan_to_sign,
                bundleOf("viewmodel" to CollectBatchViewModel::class.java)
            )
        }

        return state.copy(
            navigation =  nav
        )
    }

    /**
     * Removes the most recently selected parcel. With an empty selection, only the shown recipient
     * is cleared.
     */
    private fun onUndo(state: CollectBatchViewState): CollectBatchViewState {
        val last = state.selectedParcels.lastOrNull() ?: return state.copy(scannedRecipient = null)
        val selectedParcels = state.selectedParcels - last
        // first() throws if the new last parcel's tenant is missing from scannedRecipients. The
        // code therefore relies on every selected parcel's tenant having been added there, as the
        // detect and select handlers do. The return inside let exits onUndo early.
        selectedParcels.lastOrNull()?.let { next ->
            val nextRecipient = state.scannedRecipients.first { recipient -> recipient.id == next.tenantId }
            return state.copy(
                scannedRecipient = nextRecipient,
                selectedParcels = selectedParcels
            )
        }
        // This is reached when the undo removed the only selected parcel, leaving no recipient to
        // show.
        return state.copy(scannedRecipient = null, selectedParcels = selectedParcels)
    }

    private fun onScanError(state: CollectBatchViewState, result: CollectBatchResult.ScanError) =
        state.copy(
            scanning = false,
            scanErrorNotification = SingleEvent(
                event = when (result.error) {
                    ScanErrorEnum.PrematureRelease -> R.string.scan_error_hold_down
                    ScanErrorEnum.Timeout -> R.string.scan_error_timeout
                    ScanErrorEnum.MissingMLModel -> R.string.scan_error_ml_missing
                    ScanErrorEnum.Unknown -> R.string.generic_error
                },
                eventName = "scanErrorNotification",
                analyticsService = analyticsService
            )
        )

    /**
     * Keeps the captured bitmap for the sign screen and navigates back there; onResetSignature
     * sets it back to null.
     */
    private fun onCaptureResult(state: CollectBatchViewState, result: CollectBatchResult.CaptureResult) =
        state.copy(
            capture = result.bitmap,
            navigation = navigationEventOf(
                R.id.action_capture_to_sign,
                bundleOf("viewmodel" to CollectBatchViewModel::class.java)
            )
        )

    private fun onResetSignature(state: CollectBatchViewState) =
        state.copy(
            capture = null
        )

    private fun onOverviewCollect(state: CollectBatchViewState) =
        state.copy(
            navigation = navigationEventOf(
                R.id.action_overview_to_sign,
                bundleOf("viewmodel" to CollectBatchViewModel::class.java)
            )
        )

    private fun onRequestedMove(state: CollectBatchViewState): CollectBatchViewState {

        // Each site becomes a menu item whose id is the site id as a string, all with the site
        // icon and SITE type, and is passed under "MenuItems" to the modal opened from the
        // overview.
        val arg = bundleOf(
            "viewmodel" to CollectBatchViewModel::class.java,
            "nav_id" to R.id.nav_graph_collect,
            "MenuItems" to MenuBottomArgument(
                state.sites.map {
                    MenuBottomSheetItemValue(
                        id = it.id.toString(),
                        icon = R.drawable.ic_site,
                        label = it.name,
                        itemType = MenuBottomSheetItemType.SITE
                    )
                }
            )
        )
        return state.copy(
            navigation = SingleEvent(
                NavigationEffect.Action(R.id.action_overview_to_modal, arg),
                "navigation",
                analyticsService
            )
        )
    }

    /**
     * Records the chosen site id and asks for confirmation showing the capitalised site name. The
     * Moving result then sets loading and navigates up.
     */
    private fun onMoveParcels(state: CollectBatchViewState, result: CollectBatchResult.MoveParcels): CollectBatchViewState {
        return state.copy(
            loading = false,
            requestedSiteToMove = result.site.id,
            moveConfirmation = SingleEvent(
                result.site.name.capital(),
                "moveConfirmation",
                analyticsService
            )
        )
    }

    /**
     * Sets loading to true while the move runs, together with an Up navigation.
     */
    private fun onMoving(state: CollectBatchViewState): CollectBatchViewState =
        state.copy(
            loading = true,
            navigation = SingleEvent(
                NavigationEffect.Up,
                "navigation",
                analyticsService
            )
        )

    private fun onToggleSignatureType(state: CollectBatchViewState): CollectBatchViewState {
        // Alternates between SIGNATURE and NOTES; any mode other than SIGNATURE becomes SIGNATURE.
        val type = if (state.signMode == SignMode.SIGNATURE) SignMode.NOTES else SignMode.SIGNATURE

        return state.copy(
            signMode = type
        )
    }

    /**
     * Each ToggleFlash result inverts the flag, so two results in a row restore the earlier value.
     */
    private fun onToggleFlash(state: CollectBatchViewState): CollectBatchViewState =
        state.copy(
            isFlashEnabled = !state.isFlashEnabled,
        )

    /**
     * scanning is set to true only here. Detection, not-recognised, scan error and stop results
     * all set it back to false.
     */
    private fun onScanStart(state: CollectBatchViewState): CollectBatchViewState =
        state.copy(scanning = true)

    private fun onScanStop(state: CollectBatchViewState): CollectBatchViewState =
        state.copy(scanning = false)

    /**
     * Clears loading and shows the signing failure message.
     */
    private fun onSignError(state: CollectBatchViewState) =
        state.copy(
            loading = false,
            errorNotification = SingleEvent(
                event = R.string.collect_sign_message_error,
                eventName = "errorNotification",
                analyticsService = analyticsService
            )
        )

    /**
     * Clears loading so a running operation no longer shows progress, then shows the generic error
     * message.
     */
    private fun onGenericError(state: CollectBatchViewState) =
        state.copy(
            loading = false,
            errorNotification = SingleEvent(
                event = R.string.generic_error,
                eventName = "errorNotification",
                analyticsService = analyticsService
            )
        )

    /**
     * Builds the ParcelModel for the details screen from a selection item, with tenant and sender
     * left null. The recipient's first and last names are capitalised and joined through the
     * string_pair resource, missing barcodes become empty strings, and every tag of the parcel is
     * marked checked.
     */
    private fun parcelSelectionToParcelModel(parcel: ParcelSelectionItem, recipient: TenantModel) = ParcelModel(
        id = parcel.id,
        tenantId = parcel.tenantId,
        sessionId = parcel.sessionId,
        tenant = null,
        sender = null,
        recipientName = context.resources.getString(R.string.string_pair, recipient.firstName.capital(), recipient.lastName.capital()),
        recipientLocation = recipient.room,
        previousDevelopmentName = parcel.previousSite,
        data = parcel.barcodes?.barcodeOne.orEmpty(),
        data2 = parcel.barcodes?.barcodeTwo.orEmpty(),
        data3 = parcel.barcodes?.barcodeThree.orEmpty(),
        tags = parcel.tags.map { tag -> tag.id },
        tagModels = parcel.tags.map { tag ->
            ParcelTagModel(
                id = tag.id,
                name = tag.name,
                colourHex = tag.colourHex,
                developmentId = tag.developmentId,
                isChecked = true
            )
        },
        notes = parcel.notes,
        po = parcel.po,
        quantity = parcel.quantity,
        location = parcel.location,
        dropoffLocation = parcel.dropoffLocationId,
        dropoffLocationName = parcel.dropoffLocation,
        courier = parcel.courier,
        trackingNumber = parcel.trackingNumber,
        size = parcel.size,
        boxCount = parcel.boxCount,
        senderId = parcel.sender,
        imageStore = parcel.imageStore
    )
}
