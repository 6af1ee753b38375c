/*
 * Runs the handoff scanning screen by turning user and scanner events into HandoffIntent values
 * and each intent into HandoffResult values. handleIntent either asks HandoffInteractor or wraps a
 * direct result, and hands the stream to BaseScanViewModel together with the reducer.
 * observeScanResults maps camera outcomes to intents. Two query StateFlows feed three derived
 * lists: tenant suggestions from the interactor's search, internal parcels paged by the
 * interactor, and external parcels built from the current view state and grouped under their
 * recipients. Several intents read viewStateFlow.value at the moment they are handled, so they see
 * the state as reduced up to then.
 */
package galvito.android.modules.handoff.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.galvito.analytics.AnalyticsService
import com.galvito.coroutine.utils.throttleFirst
import com.galvito.imaging.models.ImageStore
import com.galvito.imaging.models.ImageType
import com.galvito.reporting.crash.reportError
import com.galvito.sync.date.DateUtils
import galvito.android.modules.handoff.domain.HandoffInteractor
import galvito.android.modules.handoff.domain.barcodeBlackList
import galvito.android.modules.handoff.model.HandoffParcelSelectionItem
import galvito.android.modules.handoff.model.HandoffRecipientSelectionItem
import galvito.android.modules.handoff.model.HandoffSelectItem
import galvito.android.modules.handoff.model.search.TenantSearchModel
import galvito.android.modules.handoff.mvi.HandoffIntent
import galvito.android.modules.handoff.mvi.HandoffReducer
import galvito.android.modules.handoff.mvi.HandoffResult
import galvito.android.modules.handoff.mvi.HandoffViewState
import galvito.android.modules.history.mvi.offline.Barcodes
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.viewmodel.IParcelDetailsResultViewModel
import galvito.android.modules.scan.model.ScanOutcome
import galvito.android.modules.scan.model.ScanStepMode
import galvito.android.modules.scan.viewmodel.BaseScanViewModel
import galvito.android.modules.sync.SyncMiddleware
import galvito.android.modules.ui.molecules.menuBottomSheet.IMenuBottomSheetViewModel
import galvito.android.modules.ui.molecules.menuBottomSheet.model.MenuBottomSheetItemType
import io.reactivex.Observable
import io.reactivex.Observable.just
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Hilt supplies the constructor arguments. The menu bottom sheet interface is met through
 * dispatchSheetClick, and the parcel details interface through onParcelDetailsSubmit and
 * onParcelUpdated.
 */
@HiltViewModel
class HandoffViewModel @Inject constructor(
    private val interactor: HandoffInteractor,
    private val syncMiddleware: SyncMiddleware,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher,
    reducer: HandoffReducer,
) : BaseScanViewModel<HandoffResult, HandoffViewState, HandoffIntent>(
    reducer, analyticsService, dispatcher,
), IMenuBottomSheetViewModel, IParcelDetailsResultViewModel {
    /**
     * The first state is a default HandoffViewState, created only when the base class first reads
     * it.
     */
    override val initialState: Lazy<HandoffViewState> = lazy { HandoffViewState() }

    /**
     * Holds the latest tenant search text. It starts empty, so tenantSuggestions runs one search
     * for "" once the debounce passes.
     */
    private val tenantQueryFlow = MutableStateFlow("")
    /**
     * Holds the parcel search text, already trimmed by searchParcel. An empty value matches every
     * external parcel, because contains("") is true for any string.
     */
    private val parcelQueryFlow = MutableStateFlow("")

    /**
     * Starts from the shared barcodeBlackList, but it is a var, so the base class or callers can
     * replace it.
     */
    override var blacklistBarcodes: List<String>? = barcodeBlackList

    /**
     * Every branch produces an Rx Observable, and the single asFlow at the end turns the chosen
     * one into a Flow. Setup uses the interactor's handoffMode when the intent carries none.
     * TenantSuggestionSelected sets score to 1F on the intent's own tenant object before passing
     * it on.
     */
    override fun handleIntent(intent: HandoffIntent): Flow<HandoffResult> {
        return when (intent) {
            is HandoffIntent.Setup -> interactor.setup(
                intent.handoffMode ?: interactor.handoffMode,
                intent.tenant
            )

            is HandoffIntent.ProcessOcrResult -> interactor.processOcr(
                intent.ocrCapture,
                intent.ocr,
                viewStateFlow.value.barcodeResult?.barcodes,
                intent.stepMode
            )

            is HandoffIntent.ProcessBarcode -> interactor.processBarcode(
                tenantId = viewStateFlow.value.currentTenant?.tenant?.id,
                capture = intent.barcodeCapture,
                barcodes = intent.barcodes,
                stepMode = intent.stepMode,
                mode = viewStateFlow.value.handoffMode
            )

            is HandoffIntent.TenantManualSelected -> interactor.processTenantSelection(
                intent.tenantId,
                viewStateFlow.value.barcodeResult?.barcodes
            )

            is HandoffIntent.TenantSuggestionSelected -> interactor.processSelectedSuggestedRecipient(
                intent.tenant.apply { score = 1F },
                viewStateFlow.value.barcodeResult?.barcodes
            )

            is HandoffIntent.ParcelSelected -> interactor.internalParcelSelected(intent.item)

            // Purely UI-driven intents like this one skip the interactor and wrap their matching
            // result with just, so they emit one value and complete.
            HandoffIntent.ClearBarcode -> just(HandoffResult.ClearBarcode)
            HandoffIntent.GenerateIdentifier -> interactor.generateIdentifier()
            is HandoffIntent.ToggleRecipientLock -> just(HandoffResult.ToggleRecipientLock)

            is HandoffIntent.RequestNotes -> just(HandoffResult.RequestedNotes(parcelId = intent.parcelId))
            HandoffIntent.TopOverlayClick -> just(HandoffResult.TopOverlayClicked)

            HandoffIntent.RequestOverview -> just(HandoffResult.RequestedOverview)
            HandoffIntent.RequestActions -> just(HandoffResult.RequestedActions)
            // The interactor receives the whole current state snapshot and takes the parcels to
            // log from it.
            HandoffIntent.LogParcels -> interactor.logParcels(viewStateFlow.value)

            HandoffIntent.ToggleFlash -> just(HandoffResult.ToggleFlash)
            is HandoffIntent.ScanError -> just(HandoffResult.ScanError(intent.error))
            HandoffIntent.Scan -> just(HandoffResult.Scan)
            HandoffIntent.ScanStop -> just(HandoffResult.ScanStop)

            HandoffIntent.BarcodeTimeout -> just(HandoffResult.BarcodeTimeout)
            HandoffIntent.Undo -> just(HandoffResult.Undo)
            is HandoffIntent.MenuBottomSheetClicked -> onBottomSheet(intent.id, intent.type)
            is HandoffIntent.RemoveParcel -> just(
                HandoffResult.RemoveParcel(
                    intent.tenantId,
                    intent.parcelId
                )
            )

            is HandoffIntent.RemoveTenant -> just(HandoffResult.RemoveTenant(intent.tenantId))
            HandoffIntent.RestoreParcel -> just(HandoffResult.RestoreParcel)
            HandoffIntent.RestoreTenant -> just(HandoffResult.RestoreTenant)
            HandoffIntent.Cancel -> just(HandoffResult.Cancel)
            is HandoffIntent.SubmitAdditionalDetails -> just(
                HandoffResult.AdditionalDetailsSubmitted(
                    intent.parcel
                )
            )

            is HandoffIntent.AddAdditionalDetails -> just(
                HandoffResult.AddAdditionalDetails(
                    intent.parcelId
                )
            )

            HandoffIntent.CancelAdditionalDetails -> just(HandoffResult.CancelledAdditionalDetails)
            HandoffIntent.CancelOverview -> just(HandoffResult.CancelledOverview)
            is HandoffIntent.Navigate -> just(HandoffResult.Navigate(intent.navAction))
        }.asFlow()
    }

    /**
     * Scanning happens on the io scheduler, and results are observed on the main thread, so every
     * dispatch below runs there. The subscription is added with !!, so disposable must already be
     * set when this is called. Text outcomes start the OCR step for TENANT_CAMERA and barcode
     * outcomes the BARCODE_CAMERA step. Capture outcomes are ignored. A stream error goes to
     * reportError and ends the subscription.
     */
    override fun observeScanResults() {
        disposable!! += scanOutcomeProxy.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                when (result) {
                    // Trigger OCR analysis
                    is ScanOutcome.Text -> dispatch(
                        HandoffIntent.ProcessOcrResult(
                            result.bitmap, result.text, stepMode = ScanStepMode.TENANT_CAMERA
                        )
                    )

                    is ScanOutcome.Barcode -> dispatch(
                        HandoffIntent.ProcessBarcode(
                            barcodeCapture = result.bitmap,
                            barcodes = result.barcodes,
                            stepMode = ScanStepMode.BARCODE_CAMERA
                        )
                    )

                    is ScanOutcome.Capture -> {
                    }

                    is ScanOutcome.BarcodeTimeout -> {
                        dispatch(HandoffIntent.BarcodeTimeout)
                    }

                    // PrematureRelease is matched as a single object rather than by type, and it
                    // becomes a ScanError intent.
                    ScanOutcome.PrematureRelease -> {
                        dispatch(HandoffIntent.ScanError(ScanErrorEnum.PrematureRelease))
                    }

                    is ScanOutcome.MissingMlError -> {
                        dispatch(HandoffIntent.ScanError(ScanErrorEnum.MissingMLModel))
                    }

                    is ScanOutcome.Error -> {
                        dispatch(HandoffIntent.ScanError(ScanErrorEnum.Unknown))
                    }

                    else -> {
                        // Unrecognised outcomes are only logged and change no state.
                        Timber.i("Unknown scan result $result")
                    }
                }
            }, { reportError(it) })
    }

    /**
     * The query waits 200 ms: typing "a" then "ab" within that window searches only "ab".
     * transformLatest cancels the running search when a newer query arrives. Sharing is eager in
     * viewModelScope and starts from an empty page, so collectors always get a value at once.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val tenantSuggestions: StateFlow<PagingData<TenantSearchModel>> =
        tenantQueryFlow
            .debounce(200L)
            .transformLatest { query ->
                emitAll(
                    interactor.searchTenant(query)
                        .distinctUntilChanged()
                        .throttleFirst(500L)
                        .map { list -> PagingData.from(list) }
                        .catch {
                            // Because this catch sits on the inner search flow, a failure yields
                            // an empty page and the outer query flow stays alive, so the next
                            // query searches again.
                            reportError(it)
                            emit(PagingData.from(emptyList()))
                        })
            }.stateIn(viewModelScope, SharingStarted.Eagerly, PagingData.from(emptyList()))

    /**
     * The text is not trimmed. Setting the same text again does nothing, because a StateFlow
     * ignores equal values.
     */
    fun searchTenant(query: String) {
        tenantQueryFlow.value = query
    }

    /**
     * For each parcel query, the view state is watched and reduced to the ids of internal parcels.
     * Every state emission restarts the inner interactor call, since the mapped id list is not
     * deduplicated. The trailing catch reports an error, then the flow completes with no more
     * pages.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val internalParcelsFlow: Flow<PagingData<HandoffSelectItem>> = parcelQueryFlow.transformLatest { query ->
        val internalParcelIds = viewStateFlow.map { state ->
            state.parcels.filter { it.isInternal }
                .map { it.id }
        }

        // The inner transformLatest drops the previous paging collection whenever a new id list
        // arrives, so only the latest ids and query are shown.
        emitAll(internalParcelIds.transformLatest { ids ->
            emitAll(interactor.internalParcels(ids, query, viewModelScope).map { list ->
                list.map {
                    // Each paged item gets a notes callback that dispatches RequestNotes for that
                    // item's id, which the reducer then receives as RequestedNotes.
                    it.apply {
                        onNotesClick = {
                            dispatch(
                                HandoffIntent.RequestNotes(this.id)
                            )
                        }
                    }
                }
            }
            )
        })
    }.catch { reportError(it) }

    /**
     * Keeps the non-internal parcels whose recipient matches the query, ignoring case, on the full
     * name, room or alias. For example, "smi" matches "Jane Smith". If a parcel's tenant is not
     * among scannedTenants, the name becomes " " and room and alias give false, so the parcel is
     * hidden for any non-empty query.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val externalParcelsFlow: Flow<List<HandoffSelectItem>> =
        parcelQueryFlow.transformLatest { query ->
            emitAll(viewStateFlow.map { state ->
                val parcels = state.parcels
                    .filter { !it.isInternal }
                    .filter {
                        // The recipient is looked up by tenantId in the tenants scanned so far,
                        // and the first match wins.
                        val tenant = state.scannedTenants.find { t ->
                            t.id == it.tenantId
                        }
                        "${tenant?.firstName.orEmpty()} ${tenant?.lastName.orEmpty()}".contains(query, true) ||
                            tenant?.room?.contains(query, true) == true ||
                            tenant?.alias?.contains(query, true) == true
                    }.map {
                        // loggedIn must be non-null here; a null throws, and the catch at the end
                        // reports it and ends the flow. Tags keep only the state tags whose id the
                        // parcel lists, and are empty if either side is empty. The location name
                        // is null when no id matches. The dropoff name falls back to
                        // dropoffLocationName when the id is null or unmatched. Every item starts
                        // selected.
                        HandoffParcelSelectionItem(
                            id = it.id,
                            false,
                            tenantId = it.tenantId,
                            sessionId = it.sessionID,
                            sender = it.sender,
                            loggedInOnTime = DateUtils.dateToDisplayDateMinutes(it.loggedIn!!),
                            courier = it.courier,
                            barcodes = Barcodes(it.data, it.data2, it.data3),
                            tags = if (it.tags.isNullOrEmpty() || state.tags.isEmpty()) emptyList()
                            else state.tags.filter { t -> it.tags?.contains(t.id) == true },
                            trackingNumber = it.trackingNumber,
                            ocrImage = ImageStore(ImageType.OCR, bitmap = it.ocrBitmap),
                            barcodeImage = ImageStore(ImageType.BARCODE, bitmap = it.barcodeBitmap),
                            captureImage = ImageStore(ImageType.PARCEL, bitmap = it.captureBitmap),
                            location = state.locations.find { l -> l.id == it.mailroomLocation }?.name,
                            dropoffLocation = it.dropoffLocation?.let { dropId ->
                                state.dropoffLocations.find { dL -> dL.id == dropId }?.name
                            } ?: it.dropoffLocationName,
                            selected = true,
                            size = it.size,
                        ).apply {
                            // Tapping notes on an external parcel dispatches RequestNotes with
                            // that parcel's id, the same as for internal ones.
                            onNotesClick = {
                                dispatch(
                                    HandoffIntent.RequestNotes(this.id)
                                )
                            }
                        }
                    }

                // Groups the parcels under recipient headers. After sorting by tenantId, a header
                // is added only when the list is empty or the previous parcel belongs to another
                // tenant. For example, parcels for B, A, A become [A header, A1, A2, B header,
                // B1]. Parcels with no scanned tenant get no header.
                val parcelsWithRecipients = mutableListOf<HandoffSelectItem>()
                parcels.sortedBy {
                    it.tenantId
                }.forEach {
                    val tenant =
                        state.scannedTenants.find { t -> t.id == it.tenantId }

                    // add recipients before parcels to each group
                    if (tenant != null && parcelsWithRecipients.lastOrNull().let { previous ->
                            previous == null || (previous is HandoffParcelSelectionItem && previous.tenantId != tenant.id)
                        }) {
                        parcelsWithRecipients.add(
                            HandoffRecipientSelectionItem(
                                id = tenant.id,
                                false,
                                name = "${tenant.firstName} ${tenant.lastName}",
                                alias = tenant.alias,
                                room = tenant.room.orEmpty(),
                                type = tenant.type,
                                addressLine1 = tenant.addressLine1,
                                addressLine2 = tenant.addressLine2,
                                city = tenant.city,
                                postcode = tenant.postcode,
                                country = tenant.country
                            )
                        )
                    }
                    // Each parcel is appended after the header, if any, that was added for it.
                    parcelsWithRecipients.add(it)
                }
                // The whole grouped list is rebuilt and emitted for every view state emission
                // while the query stays the same.
                parcelsWithRecipients
            })
        }.catch { reportError(it) }

    /**
     * Creating the view model asks the sync middleware for a sync once.
     */
    init {
        syncMiddleware.requestSync()
    }

    /**
     * Trimming turns a whitespace-only query into "", which shows all external parcels.
     */
    fun searchParcel(query: String) {
        parcelQueryFlow.value = query.trim()
    }

    /**
     * Sheet clicks go through dispatch so that they reach handleIntent and then onBottomSheet like
     * any other intent.
     */
    override fun dispatchSheetClick(id: String, type: MenuBottomSheetItemType) {
        dispatch(HandoffIntent.MenuBottomSheetClicked(id, type))
    }

    /**
     * Only NOTIFICATION_TEMPLATE does work: it logs the current parcels with the chosen template
     * id. Any other type yields HandoffResult.Nothing.
     */
    private fun onBottomSheet(id: String, type: MenuBottomSheetItemType): Observable<HandoffResult> = when (type) {
        MenuBottomSheetItemType.NOTIFICATION_TEMPLATE -> interactor.logParcels(
            viewStateFlow.value,
            id
        )

        else -> just(HandoffResult.Nothing)
    }

    /**
     * Only barcode, parcel and tenant selections add analytics attributes. A barcode is cut to its
     * last 30 characters, so a 40-character code keeps characters 11 to 40. A ProcessBarcode with
     * no barcodes, and every other intent, returns null.
     */
    override fun analyticalAttributes(intent: HandoffIntent): HashMap<String, String>? =
        when (intent) {
            is HandoffIntent.ProcessBarcode -> intent.barcodes.firstOrNull()?.let {
                hashMapOf("ATTRIBUTE_PARCELS_BARCODES" to it.takeLast(30))
            }

            is HandoffIntent.ParcelSelected -> hashMapOf(
                "ATTRIBUTE_PARCELS_ID" to intent.item.id
            )

            is HandoffIntent.TenantManualSelected -> hashMapOf(
                "ATTRIBUTE_TENANT_ID" to intent.tenantId
            )

            is HandoffIntent.TenantSuggestionSelected -> hashMapOf(
                "ATTRIBUTE_TENANT_ID" to intent.tenant.id
            )

            else -> null
        }

    /**
     * Parcel updates reported by the details screen trigger nothing here.
     */
    override fun onParcelUpdated() {}

    /**
     * Submitted details go back through dispatch, so the reducer receives them as
     * AdditionalDetailsSubmitted.
     */
    override fun onParcelDetailsSubmit(parcel: ParcelModel) {
        dispatch(HandoffIntent.SubmitAdditionalDetails(parcel))
    }
}
