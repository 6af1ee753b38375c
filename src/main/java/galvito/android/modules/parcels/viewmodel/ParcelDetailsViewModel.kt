/*
 * Runs the parcel details screen in MVI style. UI events, scan results and bottom-sheet callbacks
 * all become ParcelDetailsIntent values through dispatch. handleIntent turns each intent into a
 * Flow of ParcelDetailsEffect for DeepViewModel, which is built with the reducer. Most intents
 * pass their data straight through as a single effect. Validation, network work and parcel changes
 * go to the interactor, and several branches read the current state, so their result depends on
 * what Setup and earlier effects put there. Two search pipelines turn query text pushed into
 * MutableStateFlows into lists of SearchSelectorItem.
 */
package galvito.android.modules.parcels.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.analytics.AnalyticsService
import com.galvito.api.dto.tenants.TenantSearchTypeDto
import com.galvito.database.database.AppDatabase
import com.galvito.mobile_utils.extension.capital
import com.galvito.mvi.viewmodel.DeepViewModel
import com.galvito.reporting.crash.reportError
import galvito.android.modules.parcels.domain.ParcelDetailsInteractor
import galvito.android.modules.parcels.domain.SearchTenantRequest
import galvito.android.modules.parcels.mvi.BarcodeScanMode
import galvito.android.modules.parcels.mvi.ParcelDetailsEffect
import galvito.android.modules.parcels.mvi.ParcelDetailsIntent
import galvito.android.modules.parcels.mvi.ParcelDetailsMode
import galvito.android.modules.parcels.mvi.ParcelDetailsReducer
import galvito.android.modules.parcels.mvi.ParcelDetailsSideEffect
import galvito.android.modules.parcels.mvi.ParcelDetailsState
import galvito.android.modules.scan.mvi.ScanData
import galvito.android.modules.scan.viewmodel.IScanResultViewModel
import galvito.android.modules.ui.molecules.menuBottomSheet.IMenuBottomSheetViewModel
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorItem
import galvito.android.modules.ui.molecules.simpleNameBottomSheet.ISimpleNameBottomSheetViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.mobilenativefoundation.store.store5.impl.extensions.get
import timber.log.Timber

/**
 * Besides the MVI base, it implements the scan, name-sheet and menu-sheet interfaces, so those
 * components can call back into it; each callback only dispatches an intent.
 */
@HiltViewModel
class ParcelDetailsViewModel @Inject constructor(
    private val interactor: ParcelDetailsInteractor,
    private val database: AppDatabase,
    reducer: ParcelDetailsReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher
) : IScanResultViewModel,
    ISimpleNameBottomSheetViewModel,
    IMenuBottomSheetViewModel,
    DeepViewModel<ParcelDetailsState, ParcelDetailsIntent, ParcelDetailsEffect, ParcelDetailsSideEffect>(
        reducer,
        analyticsService,
        dispatcher
    ) {

    /**
     * State starts from ParcelDetailsState defaults; the Setup intent is what loads the parcel,
     * mode and appbar flag, through interactor.setup.
     */
    override val initialState: Lazy<ParcelDetailsState> = lazy { ParcelDetailsState() }

    /**
     * Branches that only forward intent data wrap it in flowOf, which emits one effect and
     * completes; branches needing validation, lookup or network return the interactor's flow
     * instead.
     */
    override suspend fun handleIntent(intent: ParcelDetailsIntent): Flow<ParcelDetailsEffect> =
        when (intent) {
            is ParcelDetailsIntent.Setup -> interactor.setup(
                displayAppbar = intent.displayAppbar,
                mode = intent.mode,
                parcel = intent.parcel
            )

            is ParcelDetailsIntent.ParcelFormIntent<*> ->
                flowOf(ParcelDetailsEffect.ParcelFormUpdate(intent.field))

            is ParcelDetailsIntent.ExternalSenderFormIntent<*> ->
                flowOf(ParcelDetailsEffect.ExternalSenderFormUpdate(intent.field))

            is ParcelDetailsIntent.CourierUpdate ->
                flowOf(ParcelDetailsEffect.CourierUpdated(intent.courier))

            is ParcelDetailsIntent.LocationUpdate ->
                flowOf(ParcelDetailsEffect.LocationUpdated(intent.location))

            is ParcelDetailsIntent.DropoffLocationUpdate ->
                flowOf(ParcelDetailsEffect.DropoffLocationUpdate(intent.dropoffLocationId))

            is ParcelDetailsIntent.DropoffLocationCustomUpdate ->
                flowOf(ParcelDetailsEffect.DropoffLocationCustomUpdate(intent.name))

            is ParcelDetailsIntent.SizeUpdate ->
                flowOf(ParcelDetailsEffect.SizeUpdated(intent.size))

            is ParcelDetailsIntent.TagSelect ->
                flowOf(ParcelDetailsEffect.TagSelected(intent.tagId, intent.checked))

            is ParcelDetailsIntent.ExternalSenderUpdate ->
                flowOf(ParcelDetailsEffect.ExternalSenderUpdated(intent.id, intent.name))

            is ParcelDetailsIntent.CreateExternalSender ->
                flowOf(ParcelDetailsEffect.CreateExternalSender)

            is ParcelDetailsIntent.SubmitExternalSender -> {
                // The external sender form must already be in state; a null form makes !! throw
                // NullPointerException inside handleIntent.
                val form = state.externalSenderForm!!.validate()
                // A valid form creates the sender through the interactor; an invalid one goes back
                // as an effect carrying the validated form and its results.
                if (form.isValid) {
                    interactor.createExternalSender(form.value)
                } else {
                    flowOf(ParcelDetailsEffect.ExternalSenderFromSubmitted(form))
                }
            }

            ParcelDetailsIntent.TakeCapture -> flowOf(ParcelDetailsEffect.TakeCapture)
            ParcelDetailsIntent.ScanLocation -> flowOf(ParcelDetailsEffect.ScanLocation)
            ParcelDetailsIntent.CreateDropoffLocation -> flowOf(ParcelDetailsEffect.CreateDropoffLocation)
            ParcelDetailsIntent.ScanTracking -> flowOf(ParcelDetailsEffect.ScanTracking)
            is ParcelDetailsIntent.ProcessCapture -> flowOf(
                ParcelDetailsEffect.CaptureTaken(
                    intent.captureImage
                )
            )
            is ParcelDetailsIntent.ProcessBarcode -> {
                // One ProcessBarcode intent means two things, chosen by the barcodeScanMode
                // already in state: Tracking runs tracking-number detection, while Location
                // forwards the raw barcodes as a storage location.
                when (state.barcodeScanMode) {
                    BarcodeScanMode.Tracking -> interactor.detectTrackingNumber(intent.barcodes)
                    BarcodeScanMode.Location -> flowOf(
                        ParcelDetailsEffect.StorageLocationScanned(
                            intent.barcodes
                        )
                    )
                }
            }

            ParcelDetailsIntent.ViewActions -> flowOf(ParcelDetailsEffect.ViewActions)
            is ParcelDetailsIntent.ActionSelected -> flowOf(
                ParcelDetailsEffect.ActionSelected(
                    intent.actionId
                )
            )

            is ParcelDetailsIntent.FormSubmit -> {
                // The form is validated before the mode is checked. A valid form outside AUDIT
                // mode and an invalid form both emit the same FormSubmitted effect, so the reducer
                // has to tell them apart from state.
                val form = state.form.validate()
                if (form.isValid) {
                    when (state.mode) {
                        ParcelDetailsMode.AUDIT -> {
                            // AUDIT edits an existing parcel, so the parcel from state is
                            // required; the reducer is cast to ParcelDetailsReducer to build the
                            // updated parcel from it and the form values.
                            val parcel = state.parcel
                            if (parcel != null) {
                                interactor.submitParcelChanges(
                                    (reducer as ParcelDetailsReducer).createParcel(parcel, form.value)
                                )
                            } else {
                                flowOf(ParcelDetailsEffect.GenericError)
                            }
                        }
                        else -> flowOf(ParcelDetailsEffect.FormSubmitted)
                    }
                } else {
                    flowOf(ParcelDetailsEffect.FormSubmitted)
                }
            }

            is ParcelDetailsIntent.ChangeRecipient -> {
                // Changing the recipient needs a loaded parcel; without one the result is a single
                // GenericError effect.
                val parcel = state.parcel
                if (parcel != null) {
                    interactor.changeRecipient(parcel, intent.recipientId)
                } else {
                    flowOf(ParcelDetailsEffect.GenericError)
                }
            }

            is ParcelDetailsIntent.Move -> {
                // Same guard as ChangeRecipient: the move only runs when state holds a parcel.
                val parcel = state.parcel
                if (parcel != null) {
                    interactor.moveParcel(parcel, intent.destinationId)
                } else {
                    flowOf(ParcelDetailsEffect.GenericError)
                }
            }
        }

    /**
     * Barcode scans keep both bitmap and barcodes, while captures carry only the image; the mode
     * that decides what a barcode means is read later in handleIntent.
     */
    override fun onScanResult(scan: ScanData) {
        when (scan) {
            is ScanData.Barcode -> dispatch(
                ParcelDetailsIntent.ProcessBarcode(
                    scan.bitmap,
                    scan.barcodes
                )
            )
            is ScanData.Capture -> dispatch(
                ParcelDetailsIntent.ProcessCapture(
                    scan.bitmap
                )
            )
        }
    }

    /**
     * As a StateFlow it starts at an empty query and ignores a value equal to the current one, so
     * repeating the same text starts no new search.
     */
    private val tenantSearchQueryFlow = MutableStateFlow("")
    fun queryRecipients(query: String) {
        tenantSearchQueryFlow.value = query
    }

    /**
     * Whenever the site list changes, flatMapLatest cancels the running query pipeline and starts
     * a new one with the site ids joined by commas, for example sites 3 and 7 give "3,7". Each
     * query waits out a 200 ms debounce before searching. distinctUntilChanged drops result lists
     * equal to the previous one, and the second debounce holds results for 500 ms. An error is
     * reported and then completes the flow, so no further results arrive.
     */
    val tenantSearchFlow: Flow<List<SearchSelectorItem>> = database.siteDao().sitesFlow()
        .flatMapLatest { sites ->
            val siteIds = sites.joinToString(",") { "${it.id}" }
            // The empty initial query also passes the debounce, so a search with empty text runs
            // as soon as this is collected.
            tenantSearchQueryFlow
                .debounce(200)
                .map { query ->
                    interactor.tenantSearch
                        .get(SearchTenantRequest(20, siteIds, query, TenantSearchTypeDto.INTERNAL))
                        .map { tenant ->
                            // Display name: "First Last Alias", missing parts left empty
                            SearchSelectorItem(
                                tenant.id,
                                tenant.firstName.capital() + " " + (tenant.lastName ?: "") + " " + (tenant.alias ?: ""),
                                tenant.buildingName,
                                false
                            )
                        }
                }
                .distinctUntilChanged()
                .debounce(500)
        }
        .catch { reportError(it) }

    /**
     * Holds the latest external sender query, with the same empty start and duplicate dropping as
     * the recipient query.
     */
    private val externalSenderSearchQueryFlow = MutableStateFlow("")
    fun queryExternalSender(query: String) {
        externalSenderSearchQueryFlow.value = query
    }

    /**
     * Each search reads the parcel's current externalSenderId when it runs, not when the query was
     * set. Unlike the recipient search there is no catch, so a failure reaches the collector.
     */
    val externalSenderSearchFlow: Flow<List<SearchSelectorItem>> = externalSenderSearchQueryFlow
        .debounce(200)
        .map {
            interactor.searchExternalSenders(
                state.parcel?.externalSenderId,
                it
            )
        }
        .distinctUntilChanged()
        .debounce(500)

    /**
     * Errors handed to this hook are only logged through Timber.
     */
    override fun reporter(error: Throwable) {
        Timber.e(error)
    }

    /**
     * A name typed in the simple-name sheet becomes a custom dropoff location.
     */
    override fun onCreateName(name: String) {
        dispatch(ParcelDetailsIntent.DropoffLocationCustomUpdate(name))
    }

    /**
     * Only SITE items act, as a move to that site. The id is parsed with toInt, which throws
     * NumberFormatException for non-numeric text. Other item types are ignored.
     */
    override fun dispatchSheetClick(id: String, type: MenuBottomSheetItemType) {
        when (type) {
            MenuBottomSheetItemType.SITE -> {
                dispatch(ParcelDetailsIntent.Move(id.toInt()))
            }
            else -> {}
        }
    }
}
