/*
 * Drives the batch parcel collection screen by turning scanner outcomes and UI callbacks into
 * CollectBatchIntent values and dispatching them. handleIntent maps each intent to an Rx
 * Observable of CollectBatchResult, either from the interactor or emitted at once, and turns it
 * into a Flow for the base CollectViewModel, which also receives the reducer. Two paged parcel
 * lists are rebuilt from the latest view state combined with the search text in parcelQueryFlow.
 * Handlers for select-all, recipient selection, moving and signing read viewStateFlow.value when
 * the intent is handled, so they act on the state as of that moment.
 */
package galvito.android.modules.collection.batch.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.galvito.analytics.AnalyticsService
import com.galvito.reporting.crash.reportError
import galvito.android.modules.collection.batch.domain.BatchCollectionInteractor
import galvito.android.modules.collection.batch.mvi.CollectBatchIntent
import galvito.android.modules.collection.batch.mvi.CollectBatchReducer
import galvito.android.modules.collection.batch.mvi.CollectBatchResult
import galvito.android.modules.collection.batch.mvi.CollectBatchViewState
import galvito.android.modules.collection.viewmodel.CollectViewModel
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.model.ParcelSelectionMode
import galvito.android.modules.parcels.model.SelectItem
import galvito.android.modules.parcels.viewmodel.IParcelDetailsResultViewModel
import galvito.android.modules.scan.model.ScanOutcome
import galvito.android.modules.scan.mvi.ScanData
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * The opt-in is needed because flatMapLatest, used by both paging flows, is marked experimental in
 * kotlinx.coroutines.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class CollectBatchViewModel @Inject constructor(
    private val interactor: BatchCollectionInteractor,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher,
    reducer: CollectBatchReducer,
) :
    CollectViewModel<CollectBatchResult, CollectBatchViewState, CollectBatchIntent>(
        reducer, analyticsService, dispatcher
    ), IParcelDetailsResultViewModel {

    override val initialState = lazy { CollectBatchViewState() }
    /**
     * Setup is the initial intent, and handleIntent routes it to interactor.setup().
     */
    override val initialIntent: CollectBatchIntent = CollectBatchIntent.Setup

    /**
     * Holds the current search text: searchParcel writes it, the paging flows collect it, and
     * onSelectAll reads its current value. It starts as an empty query, so paging begins before
     * any search is typed.
     */
    private val parcelQueryFlow = MutableStateFlow("")

    /**
     * Every new view state cancels the previous inner pipeline through the outer flatMapLatest and
     * starts a new one. distinctUntilChanged only drops repeated queries within one state's inner
     * flow, so a state change re-queries even with unchanged text. The only difference from
     * selectedParcels is the third argument, false here.
     */
    val pagingDataFlow by lazy {
        viewStateFlow.flatMapLatest { state ->
            val selectedParcels = state.selectedParcels
            // Keeps only the ids of checked tags; for tags A checked and B unchecked, the list is
            // just A's id.
            val tagsToInclude = state.searchFilter.tags.filter { it.isChecked }.map { it.id }
            parcelQueryFlow
                .filterNotNull()
                .distinctUntilChanged()
                .flatMapLatest { query ->
                    interactor.getPagedParcels(
                        query,
                        selectedParcels,
                        false,
                        tagsToInclude,
                        ParcelSelectionMode.SOLID,
                        viewModelScope
                    )
                }
        }.catch {
            // Errors from the interactor or the state flow are reported, and the flow then
            // completes without emitting further pages.
            reportError(it)
        }.flowOn(dispatcher)
    }

    /**
     * Same pipeline as pagingDataFlow, but it passes true as the third argument to
     * getPagedParcels.
     */
    override val selectedParcels: Lazy<Flow<PagingData<SelectItem>>> = lazy {
        viewStateFlow.flatMapLatest { state ->
            val selectedParcels = state.selectedParcels
            val tagsToInclude = state.searchFilter.tags.filter { it.isChecked }.map { it.id }
            parcelQueryFlow
                .filterNotNull()
                .distinctUntilChanged()
                .flatMapLatest { query ->
                    interactor.getPagedParcels(
                        query,
                        selectedParcels,
                        true,
                        tagsToInclude,
                        ParcelSelectionMode.SOLID,
                        viewModelScope
                    )
                }
        }.catch {
            reportError(it)
        }.flowOn(dispatcher)
    }

    /**
     * Every branch produces an Observable, and the single asFlow call at the end turns the chosen
     * one into the Flow the base class consumes.
     */
    override fun handleIntent(intent: CollectBatchIntent): Flow<CollectBatchResult> {
        return when (intent) {
            is CollectBatchIntent.Setup -> {
                interactor.setup()
            }

            is CollectBatchIntent.ProcessBarcodes -> {
                interactor.processScannedParcel(intent.barcodes)
            }

            is CollectBatchIntent.ToggleFlash -> {
                Observable.just(CollectBatchResult.ToggleFlash)
            }

            is CollectBatchIntent.ScanError -> {
                Observable.just(CollectBatchResult.ScanError(intent.error))
            }

            is CollectBatchIntent.Scan -> {
                Observable.just(CollectBatchResult.Scan)
            }

            is CollectBatchIntent.ScanStop -> {
                Observable.just(CollectBatchResult.ScanStop)
            }

            is CollectBatchIntent.RecipientSelected -> {
                // previousDetectedBarcodes comes from the state at the moment this intent is
                // handled, not when it was dispatched.
                interactor.processSelectedRecipient(
                    intent.recipientId,
                    viewStateFlow.value.previousDetectedBarcodes
                )
            }

            is CollectBatchIntent.Undo -> {
                Observable.just(CollectBatchResult.Undo)
            }

            is CollectBatchIntent.ParcelClicked -> interactor.selectParcel(intent.parcelId)
            is CollectBatchIntent.SelectAll -> onSelectAll()
            is CollectBatchIntent.FilterParcels -> Observable.just(
                CollectBatchResult.FilterParcels(
                    intent.tagId,
                    intent.isChecked
                )
            )

            is CollectBatchIntent.OpenParcelDetails -> {
                interactor.openParcelDetails(intent.parcel)
            }

            is CollectBatchIntent.ResetParcelFilter -> Observable.just(CollectBatchResult.ResetParcelFilter)
            is CollectBatchIntent.OverviewCollection -> Observable.just(CollectBatchResult.OverviewCollect)
            is CollectBatchIntent.MenuBottomSheetClicked -> {
                // The sheet item id arrives as a String; toInt throws NumberFormatException if it
                // is not a plain integer.
                interactor.requestSiteToMove(intent.id.toInt())
            }

            is CollectBatchIntent.MoveParcels -> onMoveParcels()
            is CollectBatchIntent.ToggleSignatureType -> Observable.just(CollectBatchResult.ToggleSignatureType)
            is CollectBatchIntent.CaptureInput -> Observable.just(CollectBatchResult.CaptureResult(intent.bitmap))
            is CollectBatchIntent.SignParcels -> onSign(
                intent.signature,
                intent.notes,
                intent.sendNotifications
            )

            is CollectBatchIntent.RequestSign -> Observable.just(CollectBatchResult.RequestedSign)
            is CollectBatchIntent.RequestCapture -> {
                Observable.just(CollectBatchResult.RequestedCapture)
            }

            is CollectBatchIntent.RequestMove -> Observable.just(CollectBatchResult.RequestedMove)
            is CollectBatchIntent.ResetSignature -> Observable.just(CollectBatchResult.ResetSignature)
        }.asFlow()
    }

    /**
     * The first argument is true once the selected count reaches the total: 10 of 10 selected
     * gives true, 3 of 10 gives false. The search text and checked tags are read now, so the
     * selection matches the currently filtered list.
     */
    private fun onSelectAll(): Observable<CollectBatchResult> {
        val state = viewStateFlow.value
        val tagsToInclude =
            state.searchFilter.tags.filter { it.isChecked }.map { it.id }
        return interactor.selectAllParcels(
            state.selectedParcels.size >= state.totalParcels,
            parcelQueryFlow.value,
            tagsToInclude
        )
    }

    override fun observeScanResults() {
        // The !! throws if disposable is null when this runs. Subscription work happens on the io
        // scheduler, and results are delivered on the main thread before being dispatched.
        disposable!! += scanOutcomeProxy
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: ScanOutcome ->
                when (result) {
                    is ScanOutcome.Barcode -> {
                        // A barcode outcome becomes a ProcessBarcodes intent, which the interactor
                        // handles in processScannedParcel.
                        dispatch(CollectBatchIntent.ProcessBarcodes(result.barcodes))
                    }

                    is ScanOutcome.BarcodeTimeout -> {
                        dispatch(CollectBatchIntent.ScanError(ScanErrorEnum.Timeout))
                    }

                    is ScanOutcome.PrematureRelease -> {
                        dispatch(CollectBatchIntent.ScanError(ScanErrorEnum.PrematureRelease))
                    }

                    else -> Timber.i("Unknown scan result")
                }
            }, {
                // After an error the Rx subscription ends, so later scan outcomes are no longer
                // handled here.
                reportError(it)
            })
    }

    fun searchParcel(query: String) {
        // Setting a new value makes both paging flows re-query through their inner flatMapLatest,
        // with no intent dispatched.
        parcelQueryFlow.value = query
    }

    override fun requestCapture() {
        dispatch(CollectBatchIntent.RequestCapture)
    }

    override fun toggleSignatureType() {
        dispatch(CollectBatchIntent.ToggleSignatureType)
    }

    override fun sign(signature: Bitmap?, notes: String?, sendNotifications: Boolean) {
        dispatch(CollectBatchIntent.SignParcels(signature, notes, sendNotifications))
    }

    override fun onScanResult(scan: ScanData) {
        // Only Capture scans produce an intent here, and the captured bitmap is passed on through
        // CaptureInput.
        when (scan) {
            is ScanData.Barcode -> {}
            is ScanData.Capture -> {
                dispatch(CollectBatchIntent.CaptureInput(scan.bitmap))
            }
        }
    }

    override fun collect() {
        dispatch(CollectBatchIntent.OverviewCollection)
    }

    override fun move() {
        dispatch(CollectBatchIntent.RequestMove)
    }

    override fun confirmMove() {
        dispatch(CollectBatchIntent.MoveParcels)
    }


    private fun onMoveParcels(): Observable<CollectBatchResult> {
        // The state is read when MoveParcels is handled, so it moves the selection as it stands
        // then.
        val state = viewStateFlow.value

        return interactor.moveParcels(
            state.requestedSiteToMove!!,
            state.selectedParcels,
            state.startTime
        )
    }

    private fun onSign(
        signature: Bitmap?,
        notes: String?,
        sendNotifications: Boolean
    ): Observable<CollectBatchResult> {
        val state = viewStateFlow.value
        // && binds tighter than ||, so the result is GenericError when both signature and notes
        // are null, or when state is null. For example, a null signature with notes "left at door"
        // goes on to signParcels.
        return if (signature == null && notes == null || state == null) {
            Observable.just(CollectBatchResult.GenericError)
        } else {
            interactor.signParcels(
                state.selectedParcels,
                signature,
                notes,
                state.startTime,
                sendNotifications
            )
        }
    }

    override fun dispatchSheetClick(id: String, type: MenuBottomSheetItemType) {
        dispatch(CollectBatchIntent.MenuBottomSheetClicked(id, type))
    }

    /**
     * Returns extra attributes for the analytics event of an intent, or null when the intent
     * carries none.
     */
    override fun analyticalAttributes(intent: CollectBatchIntent): HashMap<String, String>? {
        return when (intent) {
            is CollectBatchIntent.RecipientSelected -> {
                hashMapOf("ATTRIBUTE_TENANT_ID" to intent.recipientId)
            }

            is CollectBatchIntent.ProcessBarcodes -> {
                // Only the last 30 characters of the first barcode are sent: a 40-character
                // barcode loses its first 10, while shorter ones are kept whole. An empty barcode
                // list gives null.
                intent.barcodes.firstOrNull()
                    ?.takeLast(30)?.let {
                        hashMapOf("ATTRIBUTE_PARCELS_BARCODES" to it)
                    }
            }

            is CollectBatchIntent.ParcelClicked -> {
                hashMapOf("ATTRIBUTE_PARCELS_ID" to intent.parcelId)
            }

            else -> null
        }
    }

    /**
     * Intentionally empty: details submissions do not change this screen's state.
     */
    override fun onParcelDetailsSubmit(parcel: ParcelModel) {}

    /**
     * Also a no-op; parcel updates are not reflected here.
     */
    override fun onParcelUpdated() {}
}
