/*
 * Turns each HandleEffect into a new HandleViewState, and where needed one HandleSideEffect for
 * navigation or an error message, across site selection, scanning, the summary, signing and
 * moving. Setup and LoadedUncollectedParcels fill the state with tenants, parcels, tags and
 * dropoff locations. Scan and list effects then build up selectedParcels, and the filter effects
 * set the checked flags in parcelFilter that filterMoveParcel reads when SelectAll runs. Opening
 * parcel details puts the parcel's capture bitmap into BitmapCache under "<id>_capture", and
 * SubmitDetails reads and then removes that entry. Handlers return copies of the state, except
 * that SubmitDetails also sets mutable properties on the copied parcel.
 */
package galvito.android.modules.handle.mvi.handle

import android.content.Context
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.imaging.models.ImageEntityStore
import com.galvito.imaging.models.ImageStore
import com.galvito.imaging.models.ImageStores
import com.galvito.imaging.models.ImageType
import com.galvito.mobile_utils.extension.capital
import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import com.galvito.sync.date.DateUtils
import galvito.android.R
import galvito.android.domain.model.tenants.DropoffLocationModel
import galvito.android.modules.collection.batch.mvi.DetectedParcel
import galvito.android.modules.collection.viewmodel.SignMode
import galvito.android.modules.handle.models.PickupLocationItem
import galvito.android.modules.handle.ui.HandlePickupSelectionFragmentDirections
import galvito.android.modules.handle.ui.HandleScanFragmentDirections
import galvito.android.modules.handle.ui.HandleSummaryFragmentDirections
import galvito.android.modules.handle.viewmodel.HandleViewModel
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.navigation.utils.NavigationUtils
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.mvi.ParcelDetailsMode
import galvito.android.modules.scan.BitmapCache
import galvito.android.modules.ui.molecules.menuBottomSheet.MenuBottomArgument
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemValue
import javax.inject.Inject

/**
 * Injected with AnalyticsService for the one-shot notification events, BitmapCache for carrying a
 * parcel's capture image from opening its details to submitting them, and Context for resolving
 * the recipient name string.
 */
class HandleReducer @Inject constructor(
    private val analyticsService: AnalyticsService,
    private val bitmapCache: BitmapCache,
    private val context: Context,
) : Reducer<HandleViewState, HandleEffect, HandleSideEffect>() {
    /**
     * Dispatches each effect to exactly one handler. The when has no else branch, so a new
     * HandleEffect type must get a branch here. Handlers that navigate or report an error pass a
     * HandleSideEffect to reduceEffect together with the state; the others pass only a state to
     * reduce.
     */
    override suspend fun reduce(
        state: HandleViewState,
        effect: HandleEffect,
    ): ReduceResult<HandleViewState, HandleSideEffect> =
        when (effect) {
            is HandleEffect.Setup -> onSetup(state, effect)
            is HandleEffect.LoadedUncollectedParcels -> onLoadedHeldParcels(state, effect)
            is HandleEffect.SiteFiltered -> onSitesFiltered(state, effect)
            HandleEffect.ScanSite -> onScanSite(state)
            is HandleEffect.SiteScanned -> onSiteScanned(state, effect)
            is HandleEffect.ParcelDetected -> onParcelDetected(state, effect)
            HandleEffect.ParcelNotRecognised -> onParcelNotRecognised(state)
            HandleEffect.Scan -> onScanStart(state)
            HandleEffect.ScanStop -> onScanStop(state)
            is HandleEffect.ScanError -> onScanError(state, effect)
            HandleEffect.ToggleFlash -> onToggleFlash(state)
            HandleEffect.Undo -> onUndo(state)
            is HandleEffect.SelectAll -> onAllSelected(state, effect)
            is HandleEffect.SelectedParcel -> onParcelSelected(state, effect)
            is HandleEffect.FilterByDropoffLocation -> onFilterDropoffLocation(state, effect)
            is HandleEffect.FilterByTag -> onFilterTag(state, effect)
            HandleEffect.ResetFilter -> onResetParcelFilter(state)
            is HandleEffect.OpenParcelDetails -> onOpenParcelDetails(state, effect)
            is HandleEffect.FilterTags -> onFilterTags(state, effect)
            is HandleEffect.FilterDropoffLocations -> onFilterDropoffLocations(state, effect)
            is HandleEffect.SubmitDetails -> onSubmitDetails(state, effect)
            HandleEffect.RequestedSummary -> onRequestedSummary(state)
            HandleEffect.ParcelsHandled -> onParcelsRetrieved(state)

            // Collection
            HandleEffect.RequestedCollection -> onRequestedCollection(state)

            // Move
            HandleEffect.RequestedMove -> onRequestedMove(state)
            HandleEffect.Moving -> onMoving(state)

            HandleEffect.RequestedCapture -> onRequestedCapture(state)
            is HandleEffect.CaptureResult -> onCaptureResult(state, effect)
            HandleEffect.SignError -> onSignError(state)
            // Signing finished: the flow is left through the shared exit direction with the state
            // unchanged.
            HandleEffect.Signed -> reduceEffect(
                state,
                HandleSideEffect.Navigate(
                    navigation = NavigationEffect.Direction(NavigationUtils.DirectionExit),
                ),
            )

            HandleEffect.ToggleSignatureType -> onToggleSignatureType(state)
            // Only sets the loading flag. In this reducer, onSetup, onLoadedHeldParcels,
            // onSignError, onGenericError and onConnectivityError are the handlers that set it
            // back to false.
            HandleEffect.Loading -> reduce(state.copy(loading = true))
            HandleEffect.ConnectivityError -> onConnectivityError(state)
            HandleEffect.GenericError -> onGenericError(state)
            // Returns the state unchanged, with no side effect.
            HandleEffect.Nothing -> reduce(state)
        }

    /**
     * Initialises the screen from the loaded data. Tags and dropoff locations become filter models
     * with every box unchecked, so any earlier filter selection is dropped, and each
     * search-narrowed list starts equal to its full list. Null dropoff locations become empty
     * lists, while null tenants, parcels and locations keep the values already in state.
     */
    private fun onSetup(state: HandleViewState, effect: HandleEffect.Setup): ReduceResult<HandleViewState, HandleSideEffect> {
        val tags = effect.tags.map {
            ParcelTagModel(
                id = it.id,
                name = it.name,
                colourHex = it.colourHex,
                developmentId = it.developmentId,
                isChecked = false,
            )
        }
        val dropoffLocations = effect.dropoffLocations?.map {
            DropoffLocationModel(
                id = it.id,
                name = it.name,
            )
        } ?: emptyList()
        // The same dropoff locations are also offered as pickup items, with no parcel count,
        // address or city.
        val siteFilterDropoffs = effect.dropoffLocations?.map {
            PickupLocationItem(
                id = it.id,
                name = it.name,
                parcelCount = null,
                address = null,
                city = null,
            )
        } ?: emptyList()

        val mode = effect.mode
        val dropoffEnabled = effect.dropoffEnabled
        val sites = effect.sites
        // When the effect has no uncollected sites, fullSiteItems keeps its old value, but
        // siteItems below becomes an empty list.
        val uncollectedSites = effect.uncollectedSites ?: state.fullSiteItems
        // Site item ids are the developmentId as text, e.g. developmentId 42 gives id "42".
        // parcelEntityToParcelModel relies on this when it calls toInt() on them.
        val uncollectedSiteItems = effect.uncollectedSites?.map {
            PickupLocationItem(
                id = "${it.developmentId}",
                name = it.developmentName,
                parcelCount = it.parcelCount,
                address = it.addressLine1,
                city = it.city,
            )
        } ?: emptyList()
        val parcelFilter = HandleViewFilter(
            tags = tags,
            filteredTags = tags,
            dropoffLocations = dropoffLocations,
            filteredDropoffLocations = dropoffLocations,
        )

        // totalParcels is taken from the effect's parcel list alone and is 0 when that list is
        // null.
        return reduce(
            state.copy(
                dropoffEnabled = dropoffEnabled,
                sites = sites,
                fullSiteItems = uncollectedSites,
                siteItems = uncollectedSiteItems,
                dropoffLocationItems = siteFilterDropoffs,
                mode = mode,
                tenants = effect.tenants ?: state.tenants,
                parcels = effect.parcels ?: state.parcels,
                locations = effect.locations ?: state.locations,
                tags = effect.tags,
                dropoffLocations = effect.dropoffLocations ?: emptyList(),
                parcelFilter = parcelFilter,
                totalParcels = (effect.parcels?.size ?: 0),
                loading = false,
            ),
        )
    }

    /**
     * Replaces only the visible siteItems, mapped the same way as in onSetup; fullSiteItems is not
     * touched.
     */
    private fun onSitesFiltered(state: HandleViewState, effect: HandleEffect.SiteFiltered): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduce(
            state.copy(
                siteItems = effect.sites.map {
                    PickupLocationItem(
                        id = "${it.developmentId}",
                        name = it.developmentName,
                        parcelCount = it.parcelCount,
                        address = it.addressLine1,
                        city = it.city,
                    )
                },
            ),
        )
    }

    /**
     * Navigates from pickup selection to the site scanner; the state is unchanged.
     */
    private fun onScanSite(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduceEffect(
            state,
            HandleSideEffect.Navigate(
                NavigationEffect.Direction(
                    HandlePickupSelectionFragmentDirections.actionSelectionToSiteScan(),
                ),
            ),
        )
    }

    private fun onSiteScanned(state: HandleViewState, effect: HandleEffect.SiteScanned): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduce(state)
    }

    /**
     * Stores the chosen site and optional dropoff location with the tenants, parcels and locations
     * loaded for them, clears loading and moves on to the scan screen.
     */
    private fun onLoadedHeldParcels(state: HandleViewState, effect: HandleEffect.LoadedUncollectedParcels): ReduceResult<HandleViewState, HandleSideEffect> {
        val siteId = effect.siteId
        val dropoffLocationId = effect.dropoffLocationId
        return reduceEffect(
            state.copy(
                currentSite = siteId,
                dropoffLocation = dropoffLocationId,
                tenants = effect.tenants,
                parcels = effect.parcels,
                locations = effect.locations,
                parcelFilter = when {
                    // When a dropoff location was chosen, the filter's dropoff list is emptied. No
                    // dropoff box can then be checked, so filterMoveParcel skips its dropoff test
                    // for every parcel. filteredDropoffLocations is not changed here.
                    effect.dropoffLocationId != null -> state.parcelFilter.copy(
                        dropoffLocations = emptyList(),
                    )

                    else -> state.parcelFilter
                },
                totalParcels = effect.parcels.size,
                loading = false,
            ),
            HandleSideEffect.Navigate(
                NavigationEffect.Direction(
                    HandlePickupSelectionFragmentDirections.actionSelectionToScan(),
                ),
            ),
        )
    }

    /**
     * Adds a scanned parcel to the selection unless it is already there. Scanning stops in both
     * cases, so the next scan needs a new Scan effect.
     */
    private fun onParcelDetected(state: HandleViewState, effect: HandleEffect.ParcelDetected): ReduceResult<HandleViewState, HandleSideEffect> {
        val selectedParcels = state.selectedParcels

        // A repeat scan leaves selectedParcels and scannedRecipient as they were. It raises a
        // one-shot "already selected" notification instead of success.
        if (selectedParcels.any { it.parcelId == effect.parcelId }) {
            return reduce(
                state.copy(
                    scanning = false,
                    scanErrorNotification = SingleEvent(
                        R.string.move_scan_error_selected,
                        "scanErrorNotification",
                        analyticsService = analyticsService,
                    ),
                ),
            )
        }

        // Scanned parcels are added with manual = false, while list selections use true. The
        // scanned parcel's tenant becomes the current tenant.
        return reduce(
            state.copy(
                selectedParcels = selectedParcels + DetectedParcel(
                    parcelId = effect.parcelId,
                    tenantId = effect.tenant.id,
                    manual = false,
                ),
                scannedRecipient = effect.tenant,
                scanning = false,
                success = SingleEvent(Unit, "success", analyticsService = analyticsService),
            ),
        )
    }

    /**
     * Toggles select-all. When at least as many parcels are selected as are loaded, e.g. 5 of 5,
     * the selection is cleared. Otherwise every parcel that passes the current query and filter is
     * added.
     */
    private fun onAllSelected(state: HandleViewState, effect: HandleEffect.SelectAll): ReduceResult<HandleViewState, HandleSideEffect> {
        if (state.selectedParcels.size >= state.parcels.size) {
            return reduce(state.copy(selectedParcels = emptyList()))
        }

        // Only parcels that match the query and the checked tag and dropoff boxes are chosen. Each
        // is marked manual and carries its own tenant id.
        val selectedParcels =
            state.parcels.filter {
                filterMoveParcel(
                    parcelTenantId = it.tenantId,
                    parcelCourier = it.courier,
                    parcelTrackingNumber = it.trackingNumber,
                    parcelTags = it.tags ?: emptyList(),
                    parcelDropoffLocation = it.dropoffLocation,
                    tenants = state.tenants,
                    query = effect.query,
                    parcelFilter = state.parcelFilter,
                )
            }.map {
                DetectedParcel(
                    parcelId = it.id,
                    tenantId = it.tenantId,
                    manual = true,
                )
            }

        // union keeps the existing selections first, and distinctBy on parcelId then drops the new
        // entry for a parcel that is already selected. For example, a scanned parcel with manual =
        // false stays as it is and is not duplicated with manual = true.
        return reduce(
            state.copy(
                selectedParcels = (state.selectedParcels union selectedParcels).distinctBy {
                    it.parcelId
                },
            ),
        )
    }

    /**
     * Toggles one parcel: it is removed if its id is already selected, and appended as a manual
     * selection otherwise. Unlike a scan, this does not change scannedRecipient.
     */
    private fun onParcelSelected(state: HandleViewState, effect: HandleEffect.SelectedParcel): ReduceResult<HandleViewState, HandleSideEffect> {
        val selectedParcels = state.selectedParcels.run {
            if (any { it.parcelId == effect.parcelId }) {
                filter {
                    it.parcelId != effect.parcelId
                }
            } else {
                // No tenant lookup is made for a list selection.
                this + DetectedParcel(
                    parcelId = effect.parcelId,
                    tenantId = "",
                    manual = true,
                )
            }
        }

        return reduce(
            state.copy(
                selectedParcels = selectedParcels,
            ),
        )
    }

    /**
     * Sets one tag's checked flag in both the full list and the search-narrowed list. This keeps
     * the box in step whichever list the screen shows, and the flag survives a later search that
     * rebuilds filteredTags from tags.
     */
    private fun onFilterTag(state: HandleViewState, effect: HandleEffect.FilterByTag): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduce(
            state.copy(
                parcelFilter = state.parcelFilter.copy(
                    tags = state.parcelFilter.tags.map {
                        if (it.id == effect.tagId) {
                            it.copy(isChecked = effect.isChecked)
                        } else {
                            it.copy()
                        }
                    },
                    filteredTags = state.parcelFilter.filteredTags.map {
                        if (it.id == effect.tagId) {
                            it.copy(isChecked = effect.isChecked)
                        } else {
                            it.copy()
                        }
                    },
                ),
            ),
        )
    }

    /**
     * Same as onFilterTag, but for dropoff locations: the matching id is updated in both lists.
     */
    private fun onFilterDropoffLocation(state: HandleViewState, effect: HandleEffect.FilterByDropoffLocation): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduce(
            state.copy(
                parcelFilter = state.parcelFilter.copy(
                    dropoffLocations = state.parcelFilter.dropoffLocations.map {
                        if (it.id == effect.dropoffLocationId) {
                            it.copy(isChecked = effect.isChecked)
                        } else {
                            it.copy()
                        }
                    },
                    filteredDropoffLocations = state.parcelFilter.filteredDropoffLocations.map {
                        if (it.id == effect.dropoffLocationId) {
                            it.copy(isChecked = effect.isChecked)
                        } else {
                            it.copy()
                        }
                    },
                ),
            ),
        )
    }

    /**
     * Rebuilds filteredTags from the full tag list by a case-insensitive name match on the trimmed
     * query, e.g. " ab " becomes "ab" and matches "Lab" and "ABC". A null query restores the full
     * list. Because the result is filtered from tags, checked flags set earlier are carried over.
     */
    private fun onFilterTags(state: HandleViewState, effect: HandleEffect.FilterTags): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduce(
            state.copy(
                parcelFilter = state.parcelFilter.copy(
                    filteredTags = effect.query?.trim()?.let { query ->
                        state.parcelFilter.tags.filter {
                            it.name.contains(query, true)
                        }
                    } ?: state.parcelFilter.tags,
                ),
            ),
        )
    }

    /**
     * The same search as onFilterTags, applied to dropoff location names.
     */
    private fun onFilterDropoffLocations(state: HandleViewState, effect: HandleEffect.FilterDropoffLocations): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduce(
            state.copy(
                parcelFilter = state.parcelFilter.copy(
                    filteredDropoffLocations = effect.query?.trim()?.let { query ->
                        state.parcelFilter.dropoffLocations.filter {
                            it.name.contains(query, true)
                        }
                    } ?: state.parcelFilter.dropoffLocations,
                ),
            ),
        )
    }

    /**
     * Unchecks every tag and dropoff location and resets both search-narrowed lists to the full
     * lists, so earlier search text no longer limits what is shown.
     */
    private fun onResetParcelFilter(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        val dropoffLocations = state.parcelFilter.dropoffLocations.map {
            it.copy(isChecked = false)
        }
        return reduce(
            state.copy(
                parcelFilter = state.parcelFilter.copy(
                    tags = state.parcelFilter.tags.map {
                        it.copy(isChecked = false)
                    },
                    filteredTags = state.parcelFilter.tags.map {
                        it.copy(isChecked = false)
                    },
                    dropoffLocations = dropoffLocations,
                    filteredDropoffLocations = dropoffLocations,
                ),
            ),
        )
    }

    /**
     * Opens the details screen in edit mode for a loaded parcel. If the parcel or its recipient
     * tenant cannot be found, the state is returned with no navigation.
     */
    private fun onOpenParcelDetails(state: HandleViewState, effect: HandleEffect.OpenParcelDetails): ReduceResult<HandleViewState, HandleSideEffect> {
        val parcel = state.parcels.find { effect.parcelId == it.id } ?: return reduce(state)
        val recipient = state.tenants.find { it.id == parcel.tenantId } ?: return reduce(state)

        // Building the model also caches the parcel's capture bitmap, which onSubmitDetails later
        // reads.
        return reduceEffect(
            state,
            HandleSideEffect.Navigate(
                navigation = navigateToParcelDetails(
                    ParcelDetailsNavigationParams(
                        parcel = parcelEntityToParcelModel(
                            parcel = parcel,
                            recipient = recipient,
                            tags = state.tags,
                            sites = state.siteItems,
                        ),
                        mode = ParcelDetailsMode.EDIT,
                    ),
                    R.id.action_selection_to_parcel_details,
                ),
            ),
        )
    }

    /**
     * Applies the edited fields from the details screen to the matching parcel, stamps it as
     * modified now and not synced, and navigates back. Other parcels are kept as they are.
     */
    private fun onSubmitDetails(state: HandleViewState, effect: HandleEffect.SubmitDetails): ReduceResult<HandleViewState, HandleSideEffect> {
        val parcels = state.parcels.mapNotNull {
            if (it.id == effect.parcel.id) {
                // This is read before the copy is made. An image left in the cache under this key,
                // such as the one stored when the details were opened, takes precedence over the
                // parcel's current bitmap.
                var captureBitmap = bitmapCache.get("${it.id}_capture")
                it.copy(
                    tags = effect.parcel.tags,
                    notes = effect.parcel.notes,
                    po = effect.parcel.po,
                    quantity = effect.parcel.quantity,
                    boxCount = effect.parcel.boxCount,
                    mailroomLocation = effect.parcel.location,
                    courier = effect.parcel.courier,
                    externalSenderId = effect.parcel.externalSenderId,
                    trackingNumber = effect.parcel.trackingNumber,
                    size = effect.parcel.size,
                    recordModified = DateUtils.instant,
                    sync = false,
                ).apply {
                    // These properties are set on the copy after it is built, inside apply.
                    courierId = effect.parcel.courierId
                    if (captureBitmap == null) {
                        captureBitmap = it.captureBitmap
                    }
                    this.captureBitmap = captureBitmap
                    dropoffLocationName = effect.parcel.dropoffLocationName
                    // Keep the current dropoff location while the placeholder entry is selected
                    if (effect.parcel.dropoffLocation != "new-dropoff-location") {
                        dropoffLocation = effect.parcel.dropoffLocation
                    }
                    // The entry is removed once it has been used, so a later edit of the same
                    // parcel starts without it.
                    bitmapCache.clear("${it.id}_capture")
                }
            } else {
                it
            }
        }

        return reduceEffect(
            state.copy(
                parcels = parcels,
            ),
            HandleSideEffect.Navigate(navigation = NavigationEffect.Up),
        )
    }

    /**
     * Moves from the scan screen to the summary; the state is unchanged.
     */
    private fun onRequestedSummary(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduceEffect(
            state,
            HandleSideEffect.Navigate(
                NavigationEffect.Direction(
                    HandleScanFragmentDirections.actionScanToSummary(),
                ),
            ),
        )
    }

    /**
     * Removes the last selected parcel and sets the tenant to that parcel's recipient. If the parcel
     * or its tenant is no longer listed, the tenant is cleared. With nothing selected, only the
     * tenant is cleared.
     */
    private fun onUndo(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduce(
            if (state.selectedParcels.isNotEmpty()) {
                val parcel = state.selectedParcels.lastOrNull()
                when {
                    parcel != null -> {
                        val prevParcel = state.parcels.firstOrNull {
                            it.id == parcel.parcelId
                        }
                        val tenant = prevParcel?.let { prev ->
                            state.tenants.firstOrNull {
                                it.id == prev.tenantId
                            }
                        }
                        // dropLast(1) removes the most recent entry. For example, selections [A,
                        // B, C] become [A, B], and the recipient is set from C's tenant.
                        state.copy(
                            selectedParcels = state.selectedParcels.dropLast(1),
                            scannedRecipient = tenant,
                        )
                    }

                    else -> {
                        state.copy(
                            selectedParcels = state.selectedParcels.dropLast(1),
                            scannedRecipient = null,
                        )
                    }
                }
            } else {
                state.copy(scannedRecipient = null)
            },
        )
    }

    /**
     * After the parcels are handled, the flow is left through the shared exit direction.
     */
    private fun onParcelsRetrieved(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduceEffect(
            state,
            HandleSideEffect.Navigate(
                NavigationEffect.Direction(
                    NavigationUtils.DirectionExit,
                ),
            ),
        )
    }

    private fun onToggleFlash(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduce(
            state.copy(isFlashEnabled = !state.isFlashEnabled),
        )
    }

    private fun onScanStart(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduce(
            state.copy(scanning = true),
        )
    }

    private fun onScanStop(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduce(
            state.copy(scanning = false),
        )
    }

    /**
     * Maps each scan error kind to its message. The when is used as a value and has no else
     * branch, so a new ScanErrorEnum value needs a branch here. Scanning stops and a one-shot
     * notification is raised.
     */
    private fun onScanError(state: HandleViewState, result: HandleEffect.ScanError): ReduceResult<HandleViewState, HandleSideEffect> {
        val errorResource = when (result.error) {
            ScanErrorEnum.PrematureRelease -> R.string.scan_error_hold_down
            ScanErrorEnum.Timeout -> R.string.scan_error_timeout
            ScanErrorEnum.MissingMLModel -> R.string.scan_error_ml_missing
            ScanErrorEnum.Unknown -> R.string.generic_error
        }

        return reduce(
            state.copy(
                scanning = false,
                scanErrorNotification = SingleEvent(
                    errorResource,
                    eventName = "scanErrorNotification",
                    analyticsService = analyticsService,
                ),
            ),
        )
    }

    /**
     * Stops scanning and reports the unrecognised-parcel message as a side effect rather than
     * through the state.
     */
    private fun onParcelNotRecognised(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduceEffect(
            state.copy(scanning = false),
            HandleSideEffect.Error(R.string.collect_scan_error_unrecognised),
        )
    }

    /**
     * From the summary, collection continues to the signature screen.
     */
    private fun onRequestedCollection(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduceEffect(
            state,
            HandleSideEffect.Navigate(
                NavigationEffect.Direction(
                    HandleSummaryFragmentDirections.actionSummaryToSign(),
                ),
            ),
        )
    }

    /**
     * Offers the sites as a bottom-sheet menu, with each item id being the site id as text. The
     * bundle passes the HandleViewModel class and the handle nav graph id along with the items.
     */
    private fun onRequestedMove(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        val modalItems = state.sites.map {
            MenuBottomSheetItemValue(
                id = it.id.toString(),
                itemType = MenuBottomSheetItemType.SITE,
                icon = R.drawable.ic_site,
                label = it.name,
            )
        }

        return reduceEffect(
            state,
            HandleSideEffect.Navigate(
                navigation = NavigationEffect.Action(
                    R.id.action_summary_to_modal,
                    bundleOf(
                        "viewmodel" to HandleViewModel::class.java,
                        "nav_id" to R.id.nav_graph_handle,
                        "MenuItems" to MenuBottomArgument(modalItems),
                    ),
                ),
            ),
        )
    }

    /**
     * Shows loading and closes the current screen.
     */
    private fun onMoving(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduceEffect(
            state.copy(
                loading = true,
            ),
            HandleSideEffect.Navigate(
                NavigationEffect.Up,
            ),
        )
    }

    /**
     * Switches between SIGNATURE and NOTES; any mode other than SIGNATURE becomes SIGNATURE.
     */
    private fun onToggleSignatureType(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduce(
            state.copy(
                signMode = if (state.signMode == SignMode.SIGNATURE) SignMode.NOTES else SignMode.SIGNATURE,
            ),
        )
    }

    /**
     * Opens the camera capture from the sign screen, passing the same view model class and nav
     * graph id as the other actions.
     */
    private fun onRequestedCapture(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduceEffect(
            state,
            HandleSideEffect.Navigate(
                NavigationEffect.Action(
                    R.id.action_sign_to_capture,
                    bundleOf(
                        "viewmodel" to HandleViewModel::class.java,
                        "nav_id" to R.id.nav_graph_handle,
                    ),
                ),
            ),
        )
    }

    /**
     * Keeps the captured bitmap in the state and returns to the sign screen.
     */
    private fun onCaptureResult(state: HandleViewState, result: HandleEffect.CaptureResult): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduceEffect(
            state.copy(capture = result.bitmap),
            HandleSideEffect.Navigate(
                NavigationEffect.Action(R.id.action_capture_to_sign),
            ),
        )
    }

    /**
     * Each error handler clears loading and shows its message through a side effect. The sign,
     * generic and network errors differ only in the string.
     */
    private fun onSignError(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduceEffect(
            state.copy(loading = false),
            HandleSideEffect.Error(R.string.collect_sign_message_error),
        )
    }

    private fun onGenericError(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduceEffect(
            state.copy(loading = false),
            HandleSideEffect.Error(R.string.generic_error),
        )
    }

    private fun onConnectivityError(state: HandleViewState): ReduceResult<HandleViewState, HandleSideEffect> {
        return reduceEffect(
            state.copy(loading = false),
            HandleSideEffect.Error(R.string.generic_network),
        )
    }

    /**
     * Builds the ParcelModel for the details screen. The image stores carry the OCR, barcode and
     * capture URLs, while the preview store has none. The recipient name is the string_pair
     * resource applied to the capitalised first and last names. tagModels keep only tag ids found
     * in the given tag list, each marked as checked.
     */
    private fun parcelEntityToParcelModel(
        parcel: ParcelEntity,
        recipient: TenantEntity,
        tags: List<ParcelTagEntity>,
        sites: List<PickupLocationItem>,
        cacheBitmap: Boolean = true,
    ): ParcelModel {
        val images = ImageStores(
            preview = ImageStore(ImageType.PREVIEW),
            ocr = ImageStore(ImageType.OCR, url = parcel.ocrUrl),
            barcode = ImageStore(ImageType.BARCODE, url = parcel.barcodeUrl),
            capture = ImageStore(ImageType.PARCEL, url = parcel.captureUrl),
        )

        // previousDevelopmentName takes the name of the site whose numeric id equals previousDevelopmentId. Site
        // item ids are built from developmentId, which is what makes toInt() work on them.
        val model = ParcelModel(
            id = parcel.id,
            sessionId = parcel.sessionID,
            tenantId = parcel.tenantId,
            tenant = null,
            recipientName = context.resources.getString(
                R.string.string_pair,
                recipient.firstName.capital(),
                recipient.lastName.capital(),
            ),
            recipientLocation = recipient.room,
            senderId = parcel.sender,
            previousDevelopmentName = sites.find { site ->
                site.id.toInt() == parcel.previousDevelopmentId
            }?.name,
            developmentId = parcel.previousDevelopmentId,
            data = parcel.data ?: "",
            data2 = parcel.data2,
            data3 = parcel.data3,
            tags = parcel.tags,
            tagModels = parcel.tags?.mapNotNull { tag ->
                tags.find { tag == it.id }?.let { roomTag ->
                    ParcelTagModel(
                        id = roomTag.id,
                        name = roomTag.name,
                        colourHex = roomTag.colourHex,
                        developmentId = roomTag.developmentId,
                        isChecked = true,
                    )
                }
            },
            externalSenderId = parcel.externalSenderId,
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
            previousDevelopmentId = null,
            boxCount = parcel.boxCount,
            sender = null,
            imageStore = ImageEntityStore(parcel.id, images),
            ocrBitmap = parcel.ocrBitmap,
            barcodeBitmap = parcel.barcodeBitmap,
            captureBitmap = parcel.captureBitmap,
        )

        // When cacheBitmap is true (the default), the capture bitmap is stored under
        // "<id>_capture", the key that onSubmitDetails reads and removes. A null bitmap stores
        // nothing.
        if (cacheBitmap) {
            parcel.captureBitmap?.let { bitmap ->
                bitmapCache.add("${parcel.id}_capture", bitmap)
            }
        }

        return model
    }

    /**
     * Wraps the details parameters in a bundle with the view model class and nav graph id. The
     * action defaults to the selection-to-details route.
     */
    private fun navigateToParcelDetails(
        params: ParcelDetailsNavigationParams,
        @IdRes actionId: Int = R.id.action_selection_to_parcel_details,
    ) = NavigationEffect.Action(
        actionId,
        bundleOf(
            "viewmodel" to HandleViewModel::class.java,
            "nav_id" to R.id.nav_graph_handle,
            "data" to params,
        ),
    )

    companion object {
        // Decides whether a parcel passes the search query and the checked filters; the query,
        // dropoff and tag tests must all pass. It sits on the companion, so it can be called
        // without a reducer instance; here onAllSelected uses it.
        fun filterMoveParcel(
            parcelTenantId: String,
            parcelCourier: String?,
            parcelTrackingNumber: String?,
            parcelTags: List<String>,
            parcelDropoffLocation: String?,
            tenants: List<TenantEntity>,
            query: String,
            parcelFilter: HandleViewFilter,
        ): Boolean {
            // An empty query matches every parcel. Otherwise the query is searched, ignoring case,
            // in the recipient's "first last" name, alias, room, address lines, postcode and
            // country, and in the parcel's courier and tracking number. For example, "ann s"
            // matches Ann Smith through the joined name. If the recipient is not in tenants, only
            // the courier and tracking number can match.
            val queryMatch = query.isEmpty() || tenants.firstOrNull {
                it.id == parcelTenantId
            }.let { recipient ->
                listOf(
                    "${recipient?.firstName?.lowercase() ?: ""} ${recipient?.lastName?.lowercase() ?: ""}".contains(
                        query,
                        ignoreCase = true,
                    ) == true,
                    recipient?.alias?.contains(query, ignoreCase = true) == true,
                    recipient?.room?.contains(query, ignoreCase = true) == true,
                    recipient?.addressLine1?.contains(query, ignoreCase = true) == true,
                    recipient?.addressLine2?.contains(query, ignoreCase = true) == true,
                    recipient?.postcode?.contains(query, ignoreCase = true) == true,
                    recipient?.country?.contains(query, ignoreCase = true) == true,
                    parcelCourier?.contains(query, ignoreCase = true) == true,
                    parcelTrackingNumber?.contains(query, ignoreCase = true) == true,
                ).any { match -> match }
            }

            if (parcelDropoffLocation != null) {
                println("")
            }

            return queryMatch &&
                (if (parcelFilter.dropoffLocations.any { it.isChecked }) {
                    parcelFilter.dropoffLocations.filter {
                        it.isChecked
                    }.any { dropoffFilter ->
                        parcelDropoffLocation == dropoffFilter.id
                    }
                } else {
                    true
                }) &&
                (if (parcelFilter.tags.any { it.isChecked }) {
                    parcelFilter.tags.filter {
                        it.isChecked
                    }.any { filteredTag ->
                        parcelTags.any { tagId ->
                            tagId == filteredTag.id
                        }
                    }
                } else {
                    true
                })
        }
    }
}
