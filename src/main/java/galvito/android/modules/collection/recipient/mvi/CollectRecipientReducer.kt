/*
 * Turns each CollectRecipientResult into a new CollectRecipientViewState for a recipient
 * collection flow: picking a tenant, selecting parcels by scan or tap, capturing a signature or
 * photo, and moving parcels to another site. Every branch works from `state.copy`, so fields a
 * branch does not name carry over unchanged. Navigation, success, error and confirmation signals
 * are one-shot SingleEvent values, and an empty SingleEvent() means nothing fires. The navigation
 * bundles pass the CollectRecipientViewModel class under "viewmodel", and some also pass the
 * collect graph id under "nav_id". The injected Context is used only to format the recipient name
 * when building a ParcelModel.
 */
package galvito.android.modules.collection.recipient.mvi

import android.content.Context

import androidx.core.os.bundleOf

import com.galvito.core.mvi.Reducer
import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import com.galvito.mobile_utils.extension.capital
import com.galvito.sync.date.DateUtils

import galvito.android.R
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.collection.recipient.viewmodel.CollectRecipientViewModel
import galvito.android.modules.collection.viewmodel.SignMode
import galvito.android.modules.navigation.navigationEventOf
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.navigation.utils.NavigationUtils
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.parcels.mvi.ParcelDetailsMode
import galvito.android.modules.scan.model.ScanStepMode
import galvito.android.modules.ui.molecules.menuBottomSheet.MenuBottomArgument
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemValue

import javax.inject.Inject

/**
 * Context is read only by parcelSelectionToParcelModel, through its string resources.
 */
class CollectRecipientReducer @Inject constructor(
    private val context: Context
) : Reducer<CollectRecipientViewState, CollectRecipientResult> {
    /**
     * The `when` is returned as an expression with no `else`, so the compiler requires a branch
     * for every result type. A new CollectRecipientResult subtype will not build until it is
     * handled here.
     */
    override fun reduce(
        state: CollectRecipientViewState,
        result: CollectRecipientResult,
    ): CollectRecipientViewState {
        return when (result) {
            // Loading only sets the flag. In this reducer it is cleared only by the MoveParcels,
            // GenericError and SignError branches.
            CollectRecipientResult.Loading -> state.copy(loading = true)
            // Returns the same state instance, so observers see no change.
            CollectRecipientResult.Nothing -> state
            is CollectRecipientResult.Setup -> onSetup(state, result)
            is CollectRecipientResult.SetTenant -> onTenantSelected(state, result)
            is CollectRecipientResult.ParcelDetected -> onParcelDetected(state, result)
            is CollectRecipientResult.SelectedParcel -> onParcelClicked(state, result)
            is CollectRecipientResult.SelectedAll -> onSelectedAll(state)
            is CollectRecipientResult.OpenParcelDetails -> onOpenParcelDetails(state, result)
            is CollectRecipientResult.ScanError -> onScanError(state, result)
            is CollectRecipientResult.ToggleFlash -> onToggleFlash(state)
            is CollectRecipientResult.Scan -> onScanStart(state)
            is CollectRecipientResult.ScanStop -> onScanStop(state)
            is CollectRecipientResult.SignError -> onSignError(state)
            is CollectRecipientResult.RequestedSign -> onRequestedSign(state)
            is CollectRecipientResult.RequestCapture -> state.copy(
                navigation = navigationEventOf(
                    actionId = R.id.action_sign_to_capture,
                    bundle = bundleOf(
                        "viewmodel" to CollectRecipientViewModel::class.java,
                        "nav_id" to R.id.nav_graph_collect,
                    )
                )
            )
            is CollectRecipientResult.CaptureResult -> onCaptureResult(state, result)
            is CollectRecipientResult.TenantDeleted -> state.copy(
                navigation = navigationEventOf(
                    NavigationUtils.DirectionExit
                )
            )
            is CollectRecipientResult.OverviewCollect -> onOverviewCollect(state)
            is CollectRecipientResult.Signed -> state.copy(
                navigation = navigationEventOf(
                    NavigationUtils.DirectionExit
                )
            )
            is CollectRecipientResult.UnrecognisedQR -> onUnrecognisedQr(state)
            is CollectRecipientResult.ToggleSecureCollection -> onToggleSecureCollection(state)
            is CollectRecipientResult.ToggleSignatureType -> onToggleSignatureType(state)
            is CollectRecipientResult.ResetSignature -> onResetSignature(state)
            is CollectRecipientResult.RequestedMove -> onMoveRequested(state)
            is CollectRecipientResult.MoveParcels -> onMoveParcels(state, result)
            is CollectRecipientResult.Moving -> onMoving(state)
            is CollectRecipientResult.GenericError -> onGenericError(state)
        }
    }

    /**
     * Replaces sites and tags and sets the multimailroom flag. The tag models leave isChecked at
     * its constructor default, and loading is left untouched.
     */
    private fun onSetup(
        state: CollectRecipientViewState,
        result: CollectRecipientResult.Setup
    ) = state.copy(
        sites = result.sites,
        tags = result.tags.map { tag ->
            ParcelTagModel(
                id = tag.id,
                name = tag.name,
                colourHex = tag.colourHex,
                developmentId = tag.developmentId
            )
        },
        isMultimailroomEnabled = result.isMultimailroomEnabled
    )

    /**
     * Starts a fresh collection for the chosen tenant. It stamps startTime, stops scanning and
     * forces selectedParcelCount to 0 without counting the selected flags in result.parcels.
     */
    private fun onTenantSelected(
        state: CollectRecipientViewState,
        result: CollectRecipientResult.SetTenant
    ) = state.copy(
        startTime = DateUtils.instant,
        tenant = result.tenant,
        tenantSelectMode = result.tenantSelectMode,
        secureSignatureAvailable = result.secure,
        parcels = result.parcels,
        selectedParcelCount = 0,
        scanning = false,
        success = when {
            // Success fires only for tenants with secure signature available. For example, secure
            // = false leaves success as an empty event.
            result.secure -> SingleEvent(Unit)
            else -> SingleEvent()
        }
    )

    /**
     * Picks the first parcel that is not yet selected and has a barcode field equal to any scanned
     * code. For example, scanned codes ["A1","B2"] match a parcel whose barcodeTwo is "B2". A
     * parcel with null barcodes never matches, because `run` yields null and `null == true` is
     * false.
     */
    private fun onParcelDetected(
        state: CollectRecipientViewState,
        result: CollectRecipientResult.ParcelDetected
    ): CollectRecipientViewState {
        val match = state.parcels?.firstOrNull {
            result.barcodes.isNotEmpty() && (it.barcodes?.run {
                result.barcodes.any { code ->
                    code == barcodeOne
                            || code == barcodeTwo
                            || code == barcodeThree
                }
            } == true) && !it.selected
        }

        // Changes the matched item in place instead of copying it, so the same list object passed
        // to `state.copy` already carries the new selection. The count below must run after this
        // step to include it.
        match?.apply {
            collectionMode = ScanStepMode.BARCODE_CAMERA
            selected = true
        }

        // Exactly one of success or errorNotification fires. With no match, nothing is selected
        // and the unrecognised-barcode message is shown.
        return state.copy(
            selectedParcelCount = state.parcels?.count { parcel -> parcel.selected } ?: 0,
            scanning = false,
            success =
                if (match != null)
                    SingleEvent(Unit)
                else
                    SingleEvent(),
            errorNotification =
                if (match == null)
                    SingleEvent(R.string.collect_scan_error_unrecognised)
                else
                    SingleEvent()
        )
    }

    /**
     * Toggles the tapped parcel. Selecting it marks it BARCODE_MANUAL, and deselecting it clears
     * collectionMode to null. Other parcels are shallow-copied into a new mutable list, and the
     * count is taken again from that list.
     */
    private fun onParcelClicked(
        state: CollectRecipientViewState,
        result: CollectRecipientResult.SelectedParcel
    ): CollectRecipientViewState {
        val parcels = state.parcels?.map {
            when (it.id) {
                result.parcelId -> {
                    it.copy(
                        selected = !it.selected,
                        collectionMode = when (it.selected) {
                            false -> ScanStepMode.BARCODE_MANUAL
                            true -> null
                        }
                    )
                }
                else -> it.copy()
            }
        }?.toMutableList()

        return state.copy(
            parcels = parcels,
            selectedParcelCount = parcels?.count { it.selected } ?: 0
        )
    }

    private fun onSelectedAll(state: CollectRecipientViewState): CollectRecipientViewState {
        // selectAll is true when there is nothing left to select, meaning the list is empty or
        // already fully selected. In that case the action deselects everything. For example, with
        // 3 parcels of which 2 are selected, selectAll is false, so all 3 become selected with
        // BARCODE_MANUAL and the count is 3. This also overwrites BARCODE_CAMERA on parcels that
        // were already selected. A null parcel list stays null with a count of 0.
        val selectAll = state.parcels?.isEmpty() == true || state.parcels?.all { it.selected } == true
        val parcels = state.parcels?.map {
            it.copy(
                selected = !selectAll,
                collectionMode = when (selectAll) {
                    false -> ScanStepMode.BARCODE_MANUAL
                    true -> null
                }
            )
        }?.toMutableList()

        return state.copy(
            parcels = parcels,
            selectedParcelCount = parcels?.count { it.selected } ?: 0
        )
    }

    /**
     * Opens parcel details read-only with the app bar hidden. The selection item is converted into
     * a full ParcelModel for the given tenant.
     */
    private fun onOpenParcelDetails(
        state: CollectRecipientViewState,
        result: CollectRecipientResult.OpenParcelDetails
    ): CollectRecipientViewState {
        val mode: ParcelDetailsMode = ParcelDetailsMode.VIEW

        val args = bundleOf(
            "viewmodel" to CollectRecipientViewModel::class.java,
            "nav_id" to R.id.nav_graph_collect,
            "data" to ParcelDetailsNavigationParams(
                displayAppbar = false,
                parcel = parcelSelectionToParcelModel(
                    parcel = result.parcel,
                    recipient = result.tenant
                ),
                mode = mode,
            )
        )

        return state.copy(
            navigation = navigationEventOf(
                R.id.action_selection_to_parcel_details,
                bundle = args
            )
        )
    }

    /**
     * When multimailroom is enabled, signing goes through the overview screen first, whose
     * OverviewCollect result then leads to sign. Otherwise the scan screen goes straight to sign.
     */
    private fun onRequestedSign(state: CollectRecipientViewState): CollectRecipientViewState {
        val navEvent = when {
            state.isMultimailroomEnabled ->
                navigationEventOf(
                    R.id.action_scan_to_overview,
                    bundle = bundleOf(
                        "viewmodel" to CollectRecipientViewModel::class.java
                    ),
                )
            else -> {
                navigationEventOf(
                    R.id.action_scan_to_sign,
                    bundle = bundleOf(
                        "viewmodel" to CollectRecipientViewModel::class.java,
                    )
                )
            }
        }

        return state.copy(
            navigation = navEvent
        )
    }

    /**
     * Stops scanning and maps each ScanErrorEnum case to a message. The nested `when` is an
     * expression, so a new enum case must be mapped here.
     */
    private fun onScanError(
        state: CollectRecipientViewState,
        result: CollectRecipientResult.ScanError
    ): CollectRecipientViewState {
        return state.copy(
            scanning = false,
            scanErrorNotification = SingleEvent(
                when (result.error) {
                    ScanErrorEnum.MissingMLModel -> R.string.scan_error_ml_missing
                    ScanErrorEnum.Timeout -> R.string.scan_error_timeout
                    ScanErrorEnum.PrematureRelease -> R.string.scan_error_hold_down
                    ScanErrorEnum.Unknown -> R.string.generic_error
                }
            )
        )
    }

    /**
     * Keeps the captured bitmap in state and returns from capture to sign. ResetSignature clears
     * it again.
     */
    private fun onCaptureResult(
        state: CollectRecipientViewState,
        result: CollectRecipientResult.CaptureResult
    ): CollectRecipientViewState {
        return state.copy(
            capture = result.bitmap,
            navigation = navigationEventOf(
                R.id.action_capture_to_sign,
                bundle = bundleOf("viewmodel" to CollectRecipientViewModel::class.java)
            )
        )
    }

    private fun onOverviewCollect(state: CollectRecipientViewState): CollectRecipientViewState {
        return state.copy(
            navigation = navigationEventOf(
                R.id.action_overview_to_sign,
                bundle = bundleOf("viewmodel" to CollectRecipientViewModel::class.java)
            )
        )
    }

    /**
     * Builds one bottom-sheet item per site, with the id converted to a string and all items typed
     * as SITE. The menu opens as a modal from the overview screen.
     */
    private fun onMoveRequested(state: CollectRecipientViewState): CollectRecipientViewState {
        val items = state.sites.map {
            MenuBottomSheetItemValue(
                id = it.id.toString(),
                icon = R.drawable.ic_site,
                label = it.name,
                itemType = MenuBottomSheetItemType.SITE
            )
        }

        // Builds the SingleEvent and NavigationEffect.Action directly here, where the other
        // branches use navigationEventOf.
        return state.copy(
            navigation = SingleEvent(
                NavigationEffect.Action(
                    actionId = R.id.action_overview_to_modal,
                    bundle = bundleOf(
                        "viewmodel" to CollectRecipientViewModel::class.java,
                        "nav_id" to R.id.nav_graph_collect,
                        "MenuItems" to MenuBottomArgument(items)
                    )
                )
            )
        )
    }

    /**
     * Remembers the target site id for the move and asks for confirmation using the capitalised
     * site name. It also clears loading.
     */
    private fun onMoveParcels(
        state: CollectRecipientViewState,
        result: CollectRecipientResult.MoveParcels
    ): CollectRecipientViewState {
        return state.copy(
            requestedSiteToMove = result.site.id,
            moveConfirmation = SingleEvent(result.site.name.capital()),
            loading = false
        )
    }

    /**
     * Shows loading while the move runs and pops the current destination.
     */
    private fun onMoving(state: CollectRecipientViewState) =
        state.copy(loading = true, navigation = SingleEvent(NavigationEffect.Up))

    /**
     * Stops scanning and reports an unrecognised QR code through the scan error channel, which is
     * separate from errorNotification.
     */
    private fun onUnrecognisedQr(state: CollectRecipientViewState) =
        state.copy(scanning = false, scanErrorNotification = SingleEvent(R.string.scan_error_unrecognised_qr))

    private fun onToggleSecureCollection(state: CollectRecipientViewState) =
        state.copy(
            secureSignatureEnabled = !state.secureSignatureEnabled
        )

    /**
     * Any mode other than SIGNATURE switches to SIGNATURE, and SIGNATURE switches to NOTES.
     */
    private fun onToggleSignatureType(state: CollectRecipientViewState) = state.copy(
        signMode = if (state.signMode == SignMode.SIGNATURE) SignMode.NOTES else SignMode.SIGNATURE
    )

    private fun onResetSignature(state: CollectRecipientViewState) = state.copy(
        capture = null
    )

    private fun onToggleFlash(state: CollectRecipientViewState) = state.copy(
        isFlashEnabled = !state.isFlashEnabled
    )

    private fun onScanStart(state: CollectRecipientViewState) = state.copy(
        scanning = true
    )

    private fun onScanStop(state: CollectRecipientViewState) = state.copy(
        scanning = false
    )

    /**
     * Both error branches clear loading so the progress indicator does not stay visible.
     */
    private fun onGenericError(state: CollectRecipientViewState) =
        state.copy(loading = false, errorNotification = SingleEvent(R.string.generic_error))

    private fun onSignError(state: CollectRecipientViewState) =
        state.copy(loading = false, errorNotification = SingleEvent(R.string.collect_sign_message_error))

    /**
     * Maps a selection item and its recipient into the ParcelModel that the details screen
     * expects. The recipient name is the capitalised first and last names joined by the
     * string_pair resource. Missing barcodes become empty strings, tenant and sender objects are
     * left null, and the sender comes through only as senderId.
     */
    private fun parcelSelectionToParcelModel(
        parcel: ParcelSelectionItem,
        recipient: TenantModel
    ): ParcelModel {
        return ParcelModel(
            id = parcel.id,
            sessionId = parcel.sessionId,
            tenantId = parcel.tenantId,
            tenant = null,
            sender = null,
            recipientName = context.resources.getString(
                R.string.string_pair,
                recipient.firstName.capital(),
                recipient.lastName.capital()
            ),
            recipientLocation = recipient.room,
            previousDevelopmentName = parcel.previousSite,
            data = parcel.barcodes?.barcodeOne ?: "",
            data2 = parcel.barcodes?.barcodeTwo ?: "",
            data3 = parcel.barcodes?.barcodeThree ?: "",
            loggedIn = parcel.loggedIn,
            tags = parcel.tags.map { it.id },
            tagModels = parcel.tags.map {
                // Tags are passed as checked, unlike the tag models built in onSetup.
                ParcelTagModel(
                    id = it.id,
                    name = it.name,
                    colourHex = it.colourHex,
                    developmentId = it.developmentId,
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
}
