/*
 * Turns intents from the parcel-handling screen into flows of HandleEffect and hands them to the
 * DeepViewModel base, which is given the injected reducer. Most intents map straight to one effect
 * through flowOf. Site setup, pickup selection, barcode processing, handling, moving and signing
 * go to HandleInteractor and read parcels, selection and tenants from the current state. The
 * search text lives in a separate MutableStateFlow that feeds the paged selection flow. Callbacks
 * from the scan, menu bottom sheet and parcel details screens come back in as dispatched intents,
 * and any failure in an effect flow is reported and replaced by GenericError.
 */
package galvito.android.modules.handle.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.graphics.Bitmap

import androidx.lifecycle.viewModelScope

import com.galvito.analytics.AnalyticsService
import com.galvito.mvi.viewmodel.DeepViewModel
import com.galvito.reporting.crash.reportError

import galvito.android.modules.handle.domain.HandleInteractor
import galvito.android.modules.handle.mvi.handle.HandleEffect
import galvito.android.modules.handle.mvi.handle.HandleIntent
import galvito.android.modules.handle.mvi.handle.HandleReducer
import galvito.android.modules.handle.mvi.handle.HandleSideEffect
import galvito.android.modules.handle.mvi.handle.HandleViewState
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.viewmodel.IParcelDetailsResultViewModel
import galvito.android.modules.scan.mvi.ScanData
import galvito.android.modules.scan.viewmodel.IScanResultViewModel
import galvito.android.modules.ui.molecules.menuBottomSheet.IMenuBottomSheetViewModel
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf

@HiltViewModel
class HandleViewModel @Inject constructor(
    private val interactor: HandleInteractor,
    reducer: HandleReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher
) : DeepViewModel<HandleViewState, HandleIntent, HandleEffect, HandleSideEffect>(
    reducer,
    analyticsService,
    dispatcher
), IScanResultViewModel, IMenuBottomSheetViewModel, IParcelDetailsResultViewModel {
    override val initialState: Lazy<HandleViewState> = lazy { HandleViewState() }
    override val errorEffect: HandleEffect = HandleEffect.GenericError
    /**
     * Holds the latest text from searchParcel and starts empty. SelectAllClick reads its current
     * value, so select-all uses whatever query is in effect at that moment.
     */
    private val parcelQueryFlow: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Built on first access and then reused, so every collector gets the same Flow object that the
     * interactor builds from the query flow and the view state.
     */
    val pagedSelectionFlow by lazy {
        interactor.pageParcels(parcelQueryFlow, stateFlow)
    }
    val pagedOverviewFlow by lazy { interactor.overviewParcels(stateFlow) }

    /**
     * State is read at the moment a branch runs, so the interactor receives a snapshot of parcels,
     * selection and tenants taken when the intent is handled.
     */
    override suspend fun handleIntent(intent: HandleIntent): Flow<HandleEffect> {
        return when (intent) {
            is HandleIntent.Setup -> interactor.setupScanFlow(
                intent.mode,
                intent.dropoffLocationId,
                intent.excludeDropoffLocations
            )

            is HandleIntent.FilterPickup -> flowOf(
                interactor.filterSites(
                    intent.filter,
                    state.fullSiteItems
                )
            )

            is HandleIntent.PickupLocationSelection ->
                interactor.fetchUncollectedParcels(intent.id, intent.mode)

            HandleIntent.ScanSite -> flowOf(HandleEffect.ScanSite)
            is HandleIntent.SiteScanned -> flowOf(HandleEffect.SiteScanned(intent.barcodes))
            is HandleIntent.ProcessBarcodes -> interactor.processScannedParcel(
                barcodes = intent.barcodes,
                parcels = state.parcels,
                tenants = state.tenants,
            )

            HandleIntent.Scan -> flowOf(HandleEffect.Scan)
            HandleIntent.ScanStop -> flowOf(HandleEffect.ScanStop)
            is HandleIntent.ScanError -> flowOf(HandleEffect.ScanError(intent.error))
            HandleIntent.ToggleFlash -> flowOf(HandleEffect.ToggleFlash)
            HandleIntent.Undo -> flowOf(HandleEffect.Undo)
            HandleIntent.RequestSummary -> flowOf(HandleEffect.RequestedSummary)
            is HandleIntent.ParcelClicked -> flowOf(HandleEffect.SelectedParcel(intent.parcelId))
            is HandleIntent.ParcelLongClicked -> flowOf(HandleEffect.OpenParcelDetails(intent.parcelId))
            HandleIntent.SelectAllClick -> flowOf(HandleEffect.SelectAll(parcelQueryFlow.value))
            is HandleIntent.FilterByTag -> flowOf(
                HandleEffect.FilterByTag(
                    intent.tagId,
                    intent.isChecked
                )
            )

            is HandleIntent.FilterByDropoffLocation -> flowOf(
                HandleEffect.FilterByDropoffLocation(
                    intent.dropoffLocationId,
                    intent.isChecked
                )
            )

            is HandleIntent.FilterTags -> flowOf(HandleEffect.FilterTags(intent.query))
            is HandleIntent.FilterDropoffLocations -> flowOf(HandleEffect.FilterDropoffLocations(intent.query))
            HandleIntent.ResetParcelFilter -> flowOf(HandleEffect.ResetFilter)
            is HandleIntent.SubmitDetails -> flowOf(HandleEffect.SubmitDetails(intent.parcel))
            is HandleIntent.HandleParcels -> {
                // Turns the selection into full ParcelModel entries. Order follows state.parcels,
                // and a selection whose parcelId matches no parcel is dropped. For example,
                // parcels [A, B, C] with selection [C, A] give [A, C].
                interactor.handleParcels(state.parcels.filter { parcel ->
                    state.selectedParcels.any { it.parcelId == parcel.id }
                })
            }

            HandleIntent.RequestCollection -> flowOf(HandleEffect.RequestedCollection)
            HandleIntent.RequestMove -> flowOf(HandleEffect.RequestedMove)
            is HandleIntent.MenuBottomSheetClicked -> {
                // State is read only once here, so the parcel list and the selection come from the
                // same snapshot.
                val state = state
                val selectedParcels =
                    state.parcels.filter { state.selectedParcels.any { selected -> selected.parcelId == it.id } }
                interactor.moveParcels(intent.id, selectedParcels)
            }

            HandleIntent.RequestCapture -> flowOf(HandleEffect.RequestedCapture)
            is HandleIntent.CaptureInput -> flowOf(HandleEffect.CaptureResult(intent.bitmap))
            HandleIntent.ToggleSignatureType -> flowOf(HandleEffect.ToggleSignatureType)
            is HandleIntent.SignParcels -> onSign(intent.signature, intent.notes, intent.sendNotifications)
        }.catch {
            reportError(it)
            emit(HandleEffect.GenericError)
        }
    }

    /**
     * Only updates the query flow. No intent is dispatched; the paged selection flow picks up the
     * new value.
     */
    fun searchParcel(query: String) {
        parcelQueryFlow.value = query
    }

    /**
     * A signature or notes must be present. If both are null, GenericError is emitted and the
     * interactor is never called. Otherwise the interactor gets both the raw selection entries and
     * the matching parcel models, along with startTime, tenants and viewModelScope.
     */
    private fun onSign(
        signature: Bitmap?,
        notes: String?,
        sendNotifications: Boolean
    ): Flow<HandleEffect> =
        if (signature == null && notes == null) {
            flowOf(HandleEffect.GenericError)
        } else {
            val selectedParcels =
                state.parcels.filter { parcel -> state.selectedParcels.any { it.parcelId == parcel.id } }

            interactor.signParcels(
                selectedParcels = state.selectedParcels,
                parcels = selectedParcels,
                tenants = state.tenants,
                signature = signature,
                notes = notes,
                startTime = state.startTime,
                sendNotifications = sendNotifications,
                scope = viewModelScope
            )
        }

    override fun dispatchSheetClick(id: String, type: MenuBottomSheetItemType) {
        dispatch(HandleIntent.MenuBottomSheetClicked(id, type))
    }

    /**
     * Scanner results re-enter as intents: a barcode scan becomes SiteScanned and a capture
     * becomes CaptureInput. They then pass through the same effect pipeline as user actions.
     */
    override fun onScanResult(scan: ScanData) {
        when (scan) {
            is ScanData.Barcode -> dispatch(HandleIntent.SiteScanned(scan.barcodes))
            is ScanData.Capture -> dispatch(HandleIntent.CaptureInput(scan.bitmap))
        }
    }

    override fun onParcelDetailsSubmit(parcel: ParcelModel) {
        dispatch(HandleIntent.SubmitDetails(parcel))
    }

    override fun onParcelUpdated() {}

    /**
     * Supplies analytics attributes for ProcessBarcodes and ParcelClicked; every other intent
     * returns null.
     */
    override fun analyticalAttributes(intent: HandleIntent): HashMap<String, String>? {
        return when (intent) {
            is HandleIntent.ProcessBarcodes -> {
                // Only the first barcode is used, cut to its last 30 characters. A 40-character
                // barcode keeps characters 11 to 40, and an empty barcodes list yields null, so no
                // attributes are sent.
                intent.barcodes.firstOrNull()?.takeLast(30)?.let { postfix ->
                    hashMapOf(
                        "ATTRIBUTE_PARCELS_BARCODES" to postfix
                    )
                }
            }

            is HandleIntent.ParcelClicked -> {
                hashMapOf(
                    "ATTRIBUTE_PARCELS_ID" to intent.parcelId
                )
            }

            else -> null
        }
    }

    /**
     * Sends errors raised in the base class to the same crash reporter that the catch in
     * handleIntent uses.
     */
    override fun reporter(error: Throwable) {
        reportError(error)
    }
}
