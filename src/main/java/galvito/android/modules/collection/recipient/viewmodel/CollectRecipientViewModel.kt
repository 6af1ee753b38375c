/*
 * Drives a recipient collection screen by turning UI callbacks and scanner outcomes into intents
 * with dispatch. handleIntent maps each intent to an Rx Observable of results, either an immediate
 * result or an interactor call, and returns it as a Flow to the base CollectViewModel, which also
 * receives the reducer. Sign and move read the tenant, selection mode, selected parcels and start
 * time from the current viewStateFlow value, so they depend on earlier results having filled these
 * fields. Tenant search runs separately through its own query flow and does not go through
 * intents.
 */
package galvito.android.modules.collection.recipient.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.graphics.Bitmap
import androidx.paging.PagingData
import com.galvito.analytics.AnalyticsService
import com.galvito.reporting.crash.reportError
import galvito.android.modules.collection.recipient.domain.RecipientCollectionInteractor
import galvito.android.modules.collection.recipient.mvi.CollectRecipientIntent
import galvito.android.modules.collection.recipient.mvi.CollectRecipientReducer
import galvito.android.modules.collection.recipient.mvi.CollectRecipientResult
import galvito.android.modules.collection.recipient.mvi.CollectRecipientViewState
import galvito.android.modules.collection.viewmodel.CollectViewModel
import galvito.android.modules.handoff.model.search.TenantSearchModel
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
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class CollectRecipientViewModel @Inject constructor(
    internal val interactor: RecipientCollectionInteractor,
    reducer: CollectRecipientReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher,
) : CollectViewModel<CollectRecipientResult, CollectRecipientViewState, CollectRecipientIntent>(reducer, analyticsService, dispatcher),
    IParcelDetailsResultViewModel {

    override val initialState: Lazy<CollectRecipientViewState> = lazy {
        CollectRecipientViewState()
    }

    /**
     * Starts empty, so the first search runs for an empty query; a StateFlow ignores a value equal
     * to the current one, so repeating the same query does not search again.
     */
    private val tenantQueryFlow = MutableStateFlow("")
    /**
     * transformLatest cancels the previous query's search when a new query arrives. The 500 ms
     * debounce applies to the interactor's result stream, not to typing. After an error is
     * reported, the flow completes and emits no further pages.
     */
    val tenantSuggestions: Flow<PagingData<TenantSearchModel>> = tenantQueryFlow.transformLatest { query ->
        emitAll(interactor.searchTenant(query).distinctUntilChanged().debounce(500).map(PagingData.Companion::from))
    }.catch { exception ->
        reportError(exception)
    }

    /**
     * Each view state becomes a page of only the selected parcels, reset to unselected and SOLID
     * mode; for example, three parcels with two selected give a page of two items. Null parcels
     * give an empty page.
     */
    override val selectedParcels: Lazy<Flow<PagingData<SelectItem>>> = lazy {
        viewStateFlow.map { state ->
            state.parcels?.filter { it.selected }?.map {
                it.copy(selected = false, mode = ParcelSelectionMode.SOLID)
            } ?: emptyList()
        }.map { PagingData.from(it) }
    }

    init {
        // Dispatched at construction, so interactor.setup runs before any UI or scan input.
        dispatch(CollectRecipientIntent.Setup)
    }

    override fun handleIntent(intent: CollectRecipientIntent): Flow<CollectRecipientResult> {
        return when (intent) {
            is CollectRecipientIntent.Setup -> interactor.setup()
            is CollectRecipientIntent.SetTenant -> interactor.getTenant(intent.tenantId)
            is CollectRecipientIntent.QRInput -> interactor.getTenantBySession(intent.barcodes.first())
            is CollectRecipientIntent.ParcelSelected -> Observable.just(CollectRecipientResult.SelectedParcel(intent.parcelId))
            CollectRecipientIntent.SelectAll -> Observable.just(CollectRecipientResult.SelectedAll)
            is CollectRecipientIntent.ParcelInput -> Observable.just(CollectRecipientResult.ParcelDetected(intent.barcodes))
            is CollectRecipientIntent.OpenParcelDetails -> interactor.openParcelDetails(intent.parcel)
            CollectRecipientIntent.OverviewCollection -> Observable.just(CollectRecipientResult.OverviewCollect)
            CollectRecipientIntent.RequestMove -> Observable.just(CollectRecipientResult.RequestedMove)
            is CollectRecipientIntent.MenuBottomSheetClicked -> interactor.requestSiteToMove(intent.id.toInt())
            is CollectRecipientIntent.MoveParcels -> onMoveParcels()
            CollectRecipientIntent.ToggleSecureCollection -> Observable.just(CollectRecipientResult.ToggleSecureCollection)
            CollectRecipientIntent.ToggleSignatureType -> Observable.just(CollectRecipientResult.ToggleSignatureType)
            is CollectRecipientIntent.ResetSignature -> Observable.just(CollectRecipientResult.ResetSignature)
            is CollectRecipientIntent.SignParcels -> onSignParcels(intent)
            is CollectRecipientIntent.CaptureInput -> Observable.just(CollectRecipientResult.CaptureResult(intent.bitmap))
            CollectRecipientIntent.ToggleFlash -> Observable.just(CollectRecipientResult.ToggleFlash)
            is CollectRecipientIntent.ScanError -> Observable.just(CollectRecipientResult.ScanError(intent.error))
            CollectRecipientIntent.Scan -> Observable.just(CollectRecipientResult.Scan)
            CollectRecipientIntent.ScanStop -> Observable.just(CollectRecipientResult.ScanStop)
            CollectRecipientIntent.RequestSign -> Observable.just(CollectRecipientResult.RequestedSign)
            CollectRecipientIntent.RequestCapture -> Observable.just(CollectRecipientResult.RequestCapture)
        }.asFlow()
    }

    override fun observeScanResults() {
        // disposable must already be non-null when this runs. Work is subscribed on the IO
        // scheduler and observed on the main thread, so dispatch is called on the main thread.
        disposable!! += scanOutcomeProxy.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            when (it) {
                is ScanOutcome.Barcode -> {
                    // Routing depends on the current state: with no tenant yet, barcodes are
                    // treated as a tenant session code; once a tenant is set, they are parcel
                    // barcodes. An empty barcode list is ignored in both cases.
                    if (viewStateFlow.value.tenant == null && it.barcodes.isNotEmpty()) {
                        dispatch(CollectRecipientIntent.QRInput(it.barcodes))
                    } else if (viewStateFlow.value.tenant != null) {
                        if (it.barcodes.isNotEmpty()) {
                            dispatch(CollectRecipientIntent.ParcelInput(it.barcodes))
                        }
                    }
                }
                is ScanOutcome.BarcodeTimeout -> dispatch(
                    CollectRecipientIntent.ScanError(
                        ScanErrorEnum.Timeout
                    )
                )
                ScanOutcome.PrematureRelease -> dispatch(
                    CollectRecipientIntent.ScanError(
                        ScanErrorEnum.PrematureRelease
                    )
                )
                else -> Timber.i("Unknown scan result")
            }
        }, {
            reportError(it)
        })
    }

    fun searchTenant(query: String) {
        tenantQueryFlow.value = query
    }

    /**
     * Throws NullPointerException if tenant, tenantSelectMode, parcels or startTime is still null,
     * so this needs setup and tenant selection to have completed first.
     */
    private fun onSignParcels(intent: CollectRecipientIntent.SignParcels): Observable<CollectRecipientResult> {
        val state = viewStateFlow.value
        val tenant = state.tenant!!
        val tenantSelectMode = state.tenantSelectMode!!
        val parcels = state.parcels!!.filter { it.selected }
        // A secure signature sends no drawn signature
        val signature = if(state.secureSignatureAvailable && state.secureSignatureEnabled) {
            null
        } else {
            intent.signature
        }
        val notes = intent.notes
        val startTime = state.startTime!!
        return interactor.signParcels(tenant, tenantSelectMode, parcels, signature, notes, startTime, intent.sendNotifications)
    }

    /**
     * Needs requestedSiteToMove already set in state, as well as the tenant fields used for
     * signing; otherwise the non-null assertions throw. Only the selected parcels are moved.
     */
    private fun onMoveParcels(): Observable<CollectRecipientResult> {
        val state = viewStateFlow.value
        val siteId = state.requestedSiteToMove!!
        val tenant = state.tenant!!
        val tenantSelectMode = state.tenantSelectMode!!
        val parcels = state.parcels!!.filter { it.selected }
        val startTime = state.startTime!!
        return interactor.moveParcels(siteId, tenant, tenantSelectMode, parcels, startTime)
    }

    override fun requestCapture() {
        dispatch(CollectRecipientIntent.RequestCapture)
    }

    override fun sign(signature: Bitmap?, notes: String?, sendNotifications: Boolean) {
        // The three arguments are wrapped in one intent; secure-signature handling happens later
        // in onSignParcels.
        dispatch(CollectRecipientIntent.SignParcels(signature, notes, sendNotifications))
    }

    override fun toggleSignatureType() {
        dispatch(CollectRecipientIntent.ToggleSignatureType)
    }

    override fun dispatchSheetClick(id: String, type: MenuBottomSheetItemType) {
        dispatch(CollectRecipientIntent.MenuBottomSheetClicked(id, type))
    }

    override fun onScanResult(scan: ScanData) {
        // Barcodes are ignored here because they arrive through scanOutcomeProxy in
        // observeScanResults; only captured images are dispatched.
        when (scan) {
            is ScanData.Barcode -> {}
            is ScanData.Capture -> dispatch(CollectRecipientIntent.CaptureInput(scan.bitmap))
        }
    }

    override fun collect() {
        dispatch(CollectRecipientIntent.OverviewCollection)
    }

    override fun onParcelDetailsSubmit(parcel: ParcelModel) {
        // Do nothing
    }

    /**
     * Only requests the move; the parcels are moved by confirmMove, which dispatches MoveParcels.
     */
    override fun move() {
        dispatch(CollectRecipientIntent.RequestMove)
    }

    override fun confirmMove() {
        dispatch(CollectRecipientIntent.MoveParcels)
    }

    /**
     * Returns extra analytics attributes for an intent, or null when the intent has none to add.
     */
    override fun analyticalAttributes(intent: CollectRecipientIntent): HashMap<String, String>? {
        return when (intent) {
            is CollectRecipientIntent.SetTenant -> {
                hashMapOf("ATTRIBUTE_TENANT_ID" to intent.tenantId)
            }

            is CollectRecipientIntent.QRInput -> {
                // With an empty barcode list, the tenant attribute is an empty string rather than
                // being left out.
                hashMapOf("ATTRIBUTE_TENANT_ID" to (intent.barcodes.firstOrNull() ?: ""))
            }

            is CollectRecipientIntent.ParcelSelected -> {
                hashMapOf("ATTRIBUTE_PARCELS_ID" to intent.parcelId)
            }

            is CollectRecipientIntent.ParcelInput -> {
                // Keeps the last 30 characters of the first barcode; for example, a 40-character
                // barcode loses its first 10. An empty list gives null, so no attributes are sent.
                intent.barcodes.firstOrNull()?.takeLast(30)?.let { barcode ->
                    hashMapOf("ATTRIBUTE_PARCELS_BARCODES" to barcode)
                }
            }

            else -> null
        }
    }

    override fun onParcelUpdated() {
        // Do nothing
    }
}
