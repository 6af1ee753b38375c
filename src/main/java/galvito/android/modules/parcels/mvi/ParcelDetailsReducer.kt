/*
 * Turns each ParcelDetailsEffect into a new ParcelDetailsState, sometimes paired with a
 * ParcelDetailsSideEffect such as navigation, an error, a notification or a form submission.
 * reduce dispatches on the effect's type to one private handler. Each handler copies the state and
 * passes it to the base class's reduce or reduceEffect. Setup has to run first: it fills the
 * parcel, the form and the selector item lists that the later courier, size, location and dropoff
 * handlers search and reselect by id. BitmapCache carries a capture across navigation, under the
 * key "<parcel id>_capture", and createParcel removes the custom-dropoff sentinel id before a
 * parcel is submitted or passed on.
 */
package galvito.android.modules.parcels.mvi

import android.content.Context

import androidx.core.os.bundleOf

import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import com.galvito.sync.date.DateUtils

import galvito.android.R
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.ui.ParcelDetailsFragmentDirections
import galvito.android.modules.parcels.viewmodel.ParcelDetailsViewModel
import galvito.android.modules.scan.BitmapCache
import galvito.android.modules.scan.mvi.ScanType
import galvito.android.modules.ui.molecules.menuBottomSheet.MenuBottomArgument
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItem
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemValue
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorItem

import javax.inject.Inject

/**
 * Reducer for the parcel details screen, built by injection. The bitmap cache holds a capture
 * between the scan screen and the next Setup. The Context is used only for string resources and
 * for building the external sender form.
 */
class ParcelDetailsReducer @Inject constructor(
    private val bitmapCache: BitmapCache,
    private val context: Context
) :  Reducer<ParcelDetailsState, ParcelDetailsEffect, ParcelDetailsSideEffect>() {

    companion object {
       /**
        * Stands in for dropoff location ids when the dropoff is a free-text name rather than an
        * entry from the list. It is set in the parcel and as the selector item id, and
        * createParcel turns it back into null.
        */
       const val DROPOFF_LOCATION_CUSTOM_ID = "new-dropoff-location"
       /**
        * Id of the "move" entry built in onViewActions and matched again in onActionSelected, so
        * both places must use this constant.
        */
       const val PARCEL_DETAILS_ACTION_MOVE_ID = "move-parcel"
       /**
        * Id of the "change recipient" entry. onViewActions and onActionSelected must agree on it,
        * just as with the move id.
        */
       const val PARCEL_DETAILS_ACTION_CHANGE_RECIPIENT_ID = "change-recipient"
    }

    /**
     * Sends every effect to exactly one handler. Branches without "is" match effects that carry no
     * data, so those handlers receive only the state.
     */
    override suspend fun reduce(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect
    ) = when(effect) {
        is ParcelDetailsEffect.Setup -> onSetup(state, effect)
        is ParcelDetailsEffect.HistoryLoaded -> onHistoryLoaded(state, effect)
        is ParcelDetailsEffect.ImageStoreLoaded -> onImageLoaded(state, effect)
        is ParcelDetailsEffect.ParcelFormUpdate<*> -> onParcelFormUpdate(state, effect)
        is ParcelDetailsEffect.CourierUpdated -> onParcelCourierUpdated(state, effect)
        is ParcelDetailsEffect.ExternalSenderUpdated -> onExternalSenderUpdated(state, effect)
        is ParcelDetailsEffect.LocationUpdated -> onParcelLocationUpdated(state, effect)
        is ParcelDetailsEffect.SizeUpdated -> onParcelSizeUpdated(state, effect)
        is ParcelDetailsEffect.TagSelected -> onTagSelected(state, effect)
        is ParcelDetailsEffect.DropoffLocationUpdate -> onDropoffLocationUpdate(state, effect)
        is ParcelDetailsEffect.DropoffLocationCustomUpdate -> onDropoffLocationCustomUpdate(state, effect)
        is ParcelDetailsEffect.ExternalSenderFormUpdate<*> -> onExternalSenderFormUpdate(state, effect)
        is ParcelDetailsEffect.CaptureTaken -> onCaptureTaken(state, effect)
        is ParcelDetailsEffect.StorageLocationScanned -> onStorageLocationScanned(state, effect)
        is ParcelDetailsEffect.TrackingNumberScanned -> onTrackingNumberScanned(state, effect)
        is ParcelDetailsEffect.FormSubmitted -> onFormSubmitted(state)
        is ParcelDetailsEffect.ParcelSubmitted -> onParcelSubmitted(state)
        is ParcelDetailsEffect.ParcelMoved -> onParcelMoved(state, effect)
        is ParcelDetailsEffect.ParcelRecipientChanged -> onParcelRecipientChanged(state, effect)
        is ParcelDetailsEffect.ExternalSenderCreated -> onExternalSenderCreated(state, effect)
        is ParcelDetailsEffect.ExternalSenderFromSubmitted -> onExternalSenderFromSubmitted(state, effect)
        // From here to TakeCapture, and again for ScanLocation and ScanTracking, the handlers only
        // emit navigation. onScanLocation and onScanTracking also record a barcodeScanMode.
        ParcelDetailsEffect.CreateDropoffLocation -> onCreateDropoffLocation(state)
        ParcelDetailsEffect.CreateExternalSender -> onCreateExternalSender(state)
        ParcelDetailsEffect.TakeCapture -> onTakeCapture(state)
        ParcelDetailsEffect.ScanLocation -> onScanLocation(state)
        ParcelDetailsEffect.ScanTracking -> onScanTracking(state)
        ParcelDetailsEffect.ViewActions -> onViewActions(state)
        is ParcelDetailsEffect.ActionSelected -> onActionSelected(state, effect)
        is ParcelDetailsEffect.Loading -> onLoading(state, effect)
        // Both error branches clear loading as well as reporting, so a failed request never leaves
        // a spinner showing.
        ParcelDetailsEffect.ConnectivityError -> onConnectivityError(state)
        ParcelDetailsEffect.GenericError -> onGenericError(state)
    }

    /**
     * Builds the whole screen state from the loaded parcel and the reference lists. The current
     * form is used only as the base for its updates, and every selector list is rebuilt from
     * scratch.
     */
    private fun onSetup(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.Setup
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> {
        // Adds display strings for the login and pickup times and swaps a free-text dropoff for
        // the sentinel id. It also restores a capture that an earlier onCaptureTaken stored for
        // this parcel id.
        val parcel = effect.parcel.copy(
            loggedInOnTime = DateUtils.dateToDisplayMinutes(effect.parcel.loggedIn),
            loggedInOnDate = DateUtils.dateToDisplayFull(effect.parcel.loggedIn),
            loggedOutOnTime = DateUtils.dateToDisplayMinutes(effect.parcel.pickedUp),
            loggedOutOnDate = DateUtils.dateToDisplayFull(effect.parcel.pickedUp),
            dropoffLocation = when {
                // A custom dropoff name takes priority over any dropoff id the parcel holds, so
                // that the custom entry built below is the selected one.
                effect.parcel.dropoffLocationName != null -> DROPOFF_LOCATION_CUSTOM_ID
                else -> effect.parcel.dropoffLocation
            },
            captureBitmap = bitmapCache.get("${effect.parcel.id}_capture")
        ).apply {
            // Clears the cache entry right after reading it, so the stored capture is used up by
            // this Setup. The parcel keeps the bitmap in its captureBitmap field.
            bitmapCache.clear("${effect.parcel.id}_capture")
        }
        val displayAppbar = effect.displayAppbar
        val mode = effect.mode
        // Missing parcel values fall back to defaults: empty text for po, tracking number and
        // notes, and 1 for quantity and box count. For example, a parcel with quantity null opens
        // with 1.0 in the form.
        val form = state.form.update(ParcelForm::po, effect.parcel.po.orEmpty())
            .update(ParcelForm::quantity, effect.parcel.quantity ?: 1f)
            .update(ParcelForm::boxCount, effect.parcel.boxCount ?: 1)
            .update(ParcelForm::trackingNumber, effect.parcel.trackingNumber.orEmpty())
            .update(ParcelForm::notes, effect.parcel.notes.orEmpty())
        val multimailroomEnabled = effect.isMultimailroomEnabled
        val locations = effect.locations
        val sites = effect.sites
        // A courier unknown to the list is shown as an extra selected entry
        val courierItems = effect.couriers.map {
            // A courier is selected when its name equals parcel.courier or its id equals a
            // non-null parcel.courierId. With courier "Ace" and courierId 7, both an "Ace" entry
            // and an entry with id 7 would be marked.
            SearchSelectorItem(
                id = it.id.toString(),
                line1 = it.name,
                isSelected = it.name == parcel.courier || (parcel.courierId != null && it.id == parcel.courierId)
            )
        }.let {
            // The check that adds the extra entry compares names only. A parcel whose courier name
            // is missing from the list gets a selected "-1" item at the front, even if courierId
            // matched another item.
            if (parcel.courier != null && it.none { model -> model.line1 == parcel.courier }) {
                listOf(
                    SearchSelectorItem(
                        id = "-1",
                        line1 = parcel.courier,
                        isSelected = true
                    )
                ) + it
            } else {
                it
            }
        }
        // Sizes are matched by name only, because the parcel stores its size as a name and not as
        // an id.
        val sizeItems = effect.sizes.map {
            SearchSelectorItem(
                id = it.id.toString(),
                line1 = it.name,
                isSelected = it.name == parcel.size
            )
        }.let {
            // Same as the courier fallback: an unknown size name becomes a selected "-1" entry at
            // the head of the list. With size "XXL" and list [S, M], the result is [XXL*, S, M].
            if (parcel.size != null && it.none { model -> model.line1 == parcel.size }) {
                listOf(
                    SearchSelectorItem(
                        id = "-1",
                        line1 = parcel.size,
                        isSelected = true
                    )
                ) + it
            } else {
                it
            }
        }
        // Locations are matched by id, because parcel.location stores a location id.
        val locationItems = locations.map {
            SearchSelectorItem(
                id = it.id,
                line1 = it.name,
                isSelected = it.id == parcel.location
            )
        }
        // Uses it.id!!, so a dropoff location without an id throws NullPointerException here and
        // aborts Setup.
        val dropoffLocationItems = effect.dropoffLocations
            .map { SearchSelectorItem(id = it.id!!, line1 = it.name, isSelected = it.id == parcel.dropoffLocation) }
            .let { list ->
                when {
                    effect.parcel.dropoffLocationName != null -> listOf(
                        SearchSelectorItem(
                            id = DROPOFF_LOCATION_CUSTOM_ID,
                            line1 = effect.parcel.dropoffLocationName,
                            isSelected = true
                        )
                    ) + list
                    else -> list
                }
            }
        // Rebuilds the external sender form from externalSenderForm(context) on every Setup, so a
        // half-filled sender form from an earlier state is replaced.
        return reduce(
            state.copy(
                displayAppbar = displayAppbar,
                mode = mode,
                isMultimailroomEnabled = multimailroomEnabled,
                sites = sites,
                parcel = parcel,
                form = form,
                tags = effect.tags,
                locations = locations,
                courierItems = courierItems,
                sizeItems = sizeItems,
                locationItems = locationItems,
                dropoffLocationsItems = dropoffLocationItems,
                externalSenderForm = externalSenderForm(context)
            )
        )
    }

    /**
     * If no parcel has been set up yet, parcel stays null and the loaded history is discarded. The
     * same applies to the image store below.
     */
    private fun onHistoryLoaded(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.HistoryLoaded
    ) = reduce(
        state.copy(parcel = state.parcel?.copy(history = effect.parcelHistory))
    )

    private fun onImageLoaded(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.ImageStoreLoaded
    ) = reduce(
        state.copy(parcel = state.parcel?.copy(imageStore = effect.imageStore))
    )

    /**
     * Applies one field change that the effect carries. The untyped update lets one effect type
     * serve every ParcelForm field.
     */
    private fun onParcelFormUpdate(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.ParcelFormUpdate<*>
    ) = reduce(
        state.copy(
            form = state.form.update(effect.update)
        )
    )

    /**
     * Has no effect while externalSenderForm is null, for example before Setup.
     */
    private fun onExternalSenderFormUpdate(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.ExternalSenderFormUpdate<*>
    ) = reduce(
        state.copy(
            externalSenderForm = state.externalSenderForm?.update(effect.update)
        )
    )

    /**
     * Looks up the courier name by the selected item's id and stores that name. An id not in
     * courierItems sets courier to null and clears every selection. courierId on the parcel is not
     * changed here.
     */
    private fun onParcelCourierUpdated(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.CourierUpdated
    ) = reduce(
        state.copy(
            parcel = state.parcel?.copy(courier = state.courierItems.firstOrNull { it.id == effect.courierId }?.line1),
            courierItems = state.courierItems.map { it.copy(isSelected = it.id == effect.courierId) }
        )
    )

    /**
     * Stores the chosen sender's id and name directly. No item list is kept for senders.
     */
    private fun onExternalSenderUpdated(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.ExternalSenderUpdated
    ) = reduce(
        state.copy(
            parcel = state.parcel?.copy(externalSenderId = effect.id, externalSenderName = effect.name)
        )
    )

    /**
     * The id is stored as it is. An id missing from locationItems still reaches the parcel but
     * leaves no item selected.
     */
    private fun onParcelLocationUpdated(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.LocationUpdated
    ) = reduce(
        state.copy(
            parcel = state.parcel?.copy(location = effect.location),
            locationItems = state.locationItems.map { it.copy(isSelected = it.id == effect.location) }
        )
    )

    /**
     * Stores the size name found for the id, or null if the id is unknown, and reselects items by
     * id. For example, id "3" → name of item "3".
     */
    private fun onParcelSizeUpdated(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.SizeUpdated
    ) = reduce(
        state.copy(
            parcel = state.parcel?.copy(size = state.sizeItems.firstOrNull { it.id == effect.size }?.line1),
            sizeItems = state.sizeItems.map { it.copy(isSelected = it.id == effect.size) }
        )
    )

    /**
     * Toggles one tag on the parcel.
     */
    private fun onTagSelected(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.TagSelected
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> {
        // A missing parcel or tag list counts as empty. When there is no parcel, the copy below
        // returns null anyway.
        val tags = state.parcel?.tags?.toMutableList() ?: listOf()
        // Removes the tag if present and appends it otherwise. With tags [a, b], selecting b gives
        // [a] and selecting c gives [a, b, c].
        return reduce(
            state.copy(
                parcel = state.parcel?.copy(tags = if (tags.contains(effect.tagId)) tags - effect.tagId else tags + effect.tagId)
            )
        )
    }

    /**
     * Choosing a listed dropoff clears any custom name. The custom item stays in the list but is
     * no longer selected.
     */
    private fun onDropoffLocationUpdate(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.DropoffLocationUpdate
    ) = reduce(
        state.copy(
            parcel = state.parcel?.copy(dropoffLocation = effect.dropoffLocationId, dropoffLocationName = null),
            dropoffLocationsItems = state.dropoffLocationsItems.map { it.copy(isSelected = it.id == effect.dropoffLocationId) },
        )
    )

    /**
     * Replaces any previous custom entry, since old sentinel items are filtered out, and puts the
     * new one first as the only selected item. Typing "Desk 4" twice leaves a single "Desk 4"
     * entry.
     */
    private fun onDropoffLocationCustomUpdate(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.DropoffLocationCustomUpdate
    ) = reduce(
        state.copy(
            parcel = state.parcel?.copy(dropoffLocationName = effect.name, dropoffLocation = DROPOFF_LOCATION_CUSTOM_ID),
            dropoffLocationsItems = listOf(
                SearchSelectorItem(
                    id = DROPOFF_LOCATION_CUSTOM_ID,
                    line1 = effect.name,
                    isSelected = true
                )
            ) + state.dropoffLocationsItems
                .filter { it.id != DROPOFF_LOCATION_CUSTOM_ID }
                .map { it.copy(isSelected = false) },
        )
    )

    /**
     * Handles the photo returned from the scan screen in capture mode.
     */
    private fun onCaptureTaken(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.CaptureTaken
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> {
        val parcel = state.parcel?.copy(captureBitmap = effect.bitmap)
        // Caches the bitmap under the same "<id>_capture" key that onSetup reads and clears, so
        // the capture survives a later Setup for this parcel. With no parcel, the key is built
        // from "null".
        bitmapCache.add("${parcel?.id}_capture", effect.bitmap)
        // Navigates up to leave the capture screen and clears loading in the same step.
        return reduceEffect(
            state = state.copy(parcel = parcel, loading = false),
            sideEffect = ParcelDetailsSideEffect.Navigate(NavigationEffect.Up)
        )
    }

    /**
     * Handles a tracking barcode scan, which can also report a courier.
     */
    private fun onTrackingNumberScanned(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.TrackingNumberScanned
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> {
        // A scan without a tracking number shows an error and leaves state and navigation as they
        // are, so the user stays on the scanner.
        return if (effect.trackingNumber == null) {
            reduceEffect(
                state = state,
                sideEffect = ParcelDetailsSideEffect.Error(R.string.handoff_additional_tracking_error)
            )
        } else {
            // Without a parcel, the scan result is dropped and only the navigation up happens, as
            // in the else branch below.
            if (state.parcel != null) {
                // Reselects couriers by the scanned name, so a null scanned courier deselects them
                // all.
                val courierItems: List<SearchSelectorItem> = state.courierItems
                    .map { it.copy(isSelected = it.line1 == effect.courier) }
                    .let {
                        // An unlisted courier becomes the single "-1" entry: any earlier synthetic
                        // "-1" item is removed before the new one is put first. For example, [-1
                        // Old, Ace] with scanned "New" gives [New*, Ace].
                        if (effect.courier != null && it.none { item -> item.line1 == effect.courier }) {
                            listOf(
                                SearchSelectorItem(
                                    id = "-1",
                                    line1 = effect.courier,
                                    isSelected = true
                                )
                            ) + it.filter { item -> item.id != "-1" }
                        } else {
                            it
                        }
                    }
                // The scanned courier overwrites parcel.courier, even with null. The tracking
                // number goes both into the parcel and into the form field, so a later submit
                // keeps it.
                reduceEffect(
                    state = state.copy(
                        parcel = state.parcel.copy(
                            courier = effect.courier,
                            trackingNumber = effect.trackingNumber
                        ),
                        form = state.form.update(ParcelForm::trackingNumber, effect.trackingNumber ?: state.form.get(ParcelForm::trackingNumber)),
                        courierItems = courierItems
                    ),
                    sideEffect = ParcelDetailsSideEffect.Navigate(NavigationEffect.Up)
                )
            } else {
                // Screen closes without changes when no parcel is loaded.
                reduceEffect(
                    state = state,
                    sideEffect = ParcelDetailsSideEffect.Navigate(NavigationEffect.Up)
                )
            }
        }
    }

    /**
     * Handles a storage location scan, which can return several barcodes.
     */
    private fun onStorageLocationScanned(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.StorageLocationScanned
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> {
        // Trims whitespace before matching, so " A1 " matches a location whose publicId is "A1".
        // The first location in list order that matches any barcode wins.
        val barcodes = effect.barcodes.map { it.trim() }
        val location = state.locations.firstOrNull { barcodes.contains(it.publicId) }
        // With no match, the parcel keeps its current location, the selection is redrawn for that
        // location, and an error is shown instead of navigating up.
        return reduceEffect(
            state = state.copy(
                parcel = state.parcel?.copy(
                    location = location?.id ?: state.parcel.location
                ),
                locationItems = state.locationItems.map {
                    it.copy(
                        isSelected = it.id == (location?.id ?: state.parcel?.location)
                    )
                }
            ),
            sideEffect = if (location != null) {
                ParcelDetailsSideEffect.Navigate(NavigationEffect.Up)
            } else {
                ParcelDetailsSideEffect.Error(R.string.handoff_additional_location_error)
            }
        )
    }

    /**
     * Opens the external sender creation screen. The bundle passes the view model class and this
     * nav graph id, as every navigation action in this reducer does.
     */
    private fun onCreateExternalSender(
        state: ParcelDetailsState
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> = reduceEffect(
        state = state,
        sideEffect = ParcelDetailsSideEffect.Navigate(
            NavigationEffect.Action(
                actionId = R.id.action_details_to_create_external_sender,
                bundle = bundleOf(
                    "viewmodel" to ParcelDetailsViewModel::class.java,
                    "nav_id" to R.id.nav_graph_parcel_details
                )
            )
        )
    )

    private fun onCreateDropoffLocation(
        state: ParcelDetailsState
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> = reduceEffect(
        state = state,
        sideEffect = ParcelDetailsSideEffect.Navigate(
            NavigationEffect.Action(
                actionId = R.id.action_details_to_dropoff,
                bundle = bundleOf(
                    "viewmodel" to ParcelDetailsViewModel::class.java,
                    "nav_id" to R.id.nav_graph_parcel_details
                )
            )
        )
    )

    /**
     * Opens the scan screen in CAPTURE mode. The result returns as CaptureTaken.
     */
    private fun onTakeCapture(
        state: ParcelDetailsState
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> = reduceEffect(
        state = state,
        sideEffect = ParcelDetailsSideEffect.Navigate(
            NavigationEffect.Action(
                actionId = R.id.action_details_to_scan,
                bundle = bundleOf(
                    "viewmodel" to ParcelDetailsViewModel::class.java,
                    "nav_id" to R.id.nav_graph_parcel_details,
                    "mode" to ScanType.CAPTURE
                )
            )
        )
    )

    /**
     * The bundle is identical to the one in onScanLocation, so only barcodeScanMode in state tells
     * a tracking scan from a location scan.
     */
    private fun onScanTracking(
        state: ParcelDetailsState
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> = reduceEffect(
        state = state.copy(
            barcodeScanMode = BarcodeScanMode.Tracking
        ),
        sideEffect = ParcelDetailsSideEffect.Navigate(
            NavigationEffect.Action(
                actionId = R.id.action_details_to_scan,
                bundle = bundleOf(
                    "viewmodel" to ParcelDetailsViewModel::class.java,
                    "nav_id" to R.id.nav_graph_parcel_details,
                    "mode" to ScanType.BARCODE
                )
            )
        )
    )

    /**
     * Records that the next barcode scan is meant for the storage location.
     */
    private fun onScanLocation(
        state: ParcelDetailsState
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> = reduceEffect(
        state = state.copy(
            barcodeScanMode = BarcodeScanMode.Location
        ),
        sideEffect = ParcelDetailsSideEffect.Navigate(
            NavigationEffect.Action(
                actionId = R.id.action_details_to_scan,
                bundle = bundleOf(
                    "viewmodel" to ParcelDetailsViewModel::class.java,
                    "nav_id" to R.id.nav_graph_parcel_details,
                    "mode" to ScanType.BARCODE
                )
            )
        )
    )

    /**
     * Validates the form and stores the result in either case, so the validation outcome stays in
     * state.
     */
    private fun onFormSubmitted(
        state: ParcelDetailsState
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> {
        val form = state.form.validate()

        return if (form.isValid) {
            // Merges the validated form values into the parcel. With no parcel, the side effect is
            // null and only the form is stored.
            val parcel = state.parcel?.let { createParcel(parcel = it, form = form.value) }
            reduceEffect(
                state = state.copy(form = form),
                sideEffect = parcel?.let { ParcelDetailsSideEffect.SubmitForm(parcel) }
            )
        } else {
            // An invalid form emits nothing, so no submission happens.
            reduce(state.copy(form = form))
        }
    }

    /**
     * Reports ParcelUpdated without changing state.
     */
    private fun onParcelSubmitted(
        state: ParcelDetailsState
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> = reduceEffect(
        state = state,
        sideEffect = ParcelDetailsSideEffect.ParcelUpdated
    )

    /**
     * Replaces the local parcel with the moved one from the effect, clears loading and shows a
     * confirmation string.
     */
    private fun onParcelMoved(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.ParcelMoved
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> = reduceEffect(
        state = state.copy(parcel = effect.parcel, loading = false),
        sideEffect = ParcelDetailsSideEffect.Notification(context.resources.getString(R.string.parcel_moved))
    )

    /**
     * Same as onParcelMoved, with the recipient-change message.
     */
    private fun onParcelRecipientChanged(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.ParcelRecipientChanged
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> = reduceEffect(
        state = state.copy(parcel = effect.parcel, loading = false),
        sideEffect = ParcelDetailsSideEffect.Notification(context.resources.getString(R.string.parcel_recipient_changed))
    )

    /**
     * Stores the form the effect carries and clears loading. There is no navigation, so the user
     * stays on the sender form.
     */
    private fun onExternalSenderFromSubmitted(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.ExternalSenderFromSubmitted
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> = reduce(
        state = state.copy(
            externalSenderForm = effect.form,
            loading = false
        )
    )

    /**
     * Attaches the created sender to the parcel, resets the form for the next use and navigates
     * back.
     */
    private fun onExternalSenderCreated(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.ExternalSenderCreated
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> = reduceEffect(
        state = state.copy(
            parcel = state.parcel?.copy(externalSenderId = effect.sender.id, externalSenderName = effect.sender.name),
            externalSenderForm = state.externalSenderForm?.reset(),
            loading = false
        ),
        sideEffect = ParcelDetailsSideEffect.Navigate(
            navigation = NavigationEffect.Up
        )
    )

    /**
     * Builds the action menu with exactly two entries, move and change recipient, whose ids
     * onActionSelected matches.
     */
    private fun onViewActions(
        state: ParcelDetailsState
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> {
        val actionItems = listOf(
            MenuBottomSheetItem(
                id = PARCEL_DETAILS_ACTION_MOVE_ID,
                icon = null,
                label = context.resources.getString(R.string.audit_parcel_details_move),
                type = MenuBottomSheetItemType.ACTIONS
            ),
            MenuBottomSheetItem(
                id = PARCEL_DETAILS_ACTION_CHANGE_RECIPIENT_ID,
                icon = null,
                label = context.resources.getString(R.string.audit_parcel_details_change_recipient),
                type = MenuBottomSheetItemType.ACTIONS
            )
        )
        // Loading is cleared here, so a pending spinner disappears when the menu opens.
        return reduceEffect(
            state = state.copy(loading = false),
            sideEffect = ParcelDetailsSideEffect.DisplayActions(actionItems)
        )
    }

    /**
     * Unknown ids return the state unchanged and emit nothing.
     */
    private fun onActionSelected(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.ActionSelected
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> {
        return when (effect.id) {
            PARCEL_DETAILS_ACTION_MOVE_ID -> viewParcelMove(state)
            PARCEL_DETAILS_ACTION_CHANGE_RECIPIENT_ID -> viewChangeRecipient(state)
            else -> reduce(state)
        }
    }

    /**
     * Opens the site picker for a move, but only when the form is valid.
     */
    private fun viewParcelMove(
        state: ParcelDetailsState
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> {
        // The validated form decides validity, but the parcel below is built from
        // state.form.value, and the validated form is not stored on success.
        val form = state.form.validate()
        if(form.isValid) {
            // Turns each site into a menu entry with its id as a string, for example site id 12 →
            // "12". The list is passed as the MenuItems argument.
            val params = bundleOf(
                "viewmodel" to ParcelDetailsViewModel::class.java,
                "nav_id" to R.id.nav_graph_parcel_details,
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
            // Puts the form values into the parcel before navigating, so the move screen sees the
            // edits.
            return reduceEffect(
                state = state.copy(parcel = state.parcel?.let { createParcel(it, state.form.value) }),
                sideEffect = ParcelDetailsSideEffect.Navigate(
                    navigation = NavigationEffect.Action(
                        actionId = R.id.action_details_to_menu_sheet,
                        bundle = params
                    )
                )
            )
        }
        // On an invalid form, only the validation result is stored and nothing opens.
        return reduce(
            state = state.copy(form = form)
        )
    }

    /**
     * Same validation gate as viewParcelMove. On success it stores the validated form and opens
     * change recipient through generated directions, not an action id.
     */
    private fun viewChangeRecipient(
        state: ParcelDetailsState
    ): ReduceResult<ParcelDetailsState, ParcelDetailsSideEffect> {
        val form = state.form.validate()
        if(form.isValid) {
            return reduceEffect(
                state = state.copy(parcel = state.parcel?.let { createParcel(it, state.form.value) }, form = form),
                sideEffect = ParcelDetailsSideEffect.Navigate(
                    navigation = NavigationEffect.Direction(ParcelDetailsFragmentDirections.actionDetailsToChangeRecipient())
                )
            )
        }
        return reduce(
            state = state.copy(form = form)
        )
    }

    /**
     * Sets loading exactly as the effect says. The other handlers only ever clear it.
     */
    private fun onLoading(
        state: ParcelDetailsState,
        effect: ParcelDetailsEffect.Loading
    ) = reduce(
        state.copy(
            loading = effect.loading
        )
    )

    /**
     * Shows the generic error string.
     */
    private fun onGenericError(
        state: ParcelDetailsState
    ) = reduceEffect(
        state = state.copy(loading = false),
        sideEffect = ParcelDetailsSideEffect.Error(R.string.generic_error)
    )

    /**
     * Shows the network error string instead of the generic one.
     */
    private fun onConnectivityError(
        state: ParcelDetailsState
    ) = reduceEffect(
        state = state.copy(loading = false),
        sideEffect = ParcelDetailsSideEffect.Error(R.string.generic_network)
    )

    // region Functions

    fun createParcel(parcel: ParcelModel, form: ParcelForm) = parcel.copy(
        po = form.po.value,
        quantity = form.quantity.value,
        boxCount = form.boxCount.value,
        notes = form.notes.value,
        dropoffLocation = parcel.dropoffLocation.takeIf { it != DROPOFF_LOCATION_CUSTOM_ID },
        trackingNumber = form.trackingNumber.value
    )

    // endregion
}
