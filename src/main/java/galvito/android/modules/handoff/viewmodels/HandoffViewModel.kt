/*
 * Turns camera scan results and user actions into handoff results for the shared scan screen, and
 * serves tenant search suggestions as the user types. Scan results arrive on scanResultProxy, are
 * mapped to HandoffIntent values in observeScanResults, and are sent on through
 * dispatchInstantIntent. handleIntent then maps each intent to an Observable of HandoffResult,
 * which ScanViewModel feeds to the HandoffReducer passed in here. Intents that need data call
 * HandoffInteractor and read the current viewState for the active tenant or the last barcodes.
 * Tenant search is separate: searchTenant writes a query into a StateFlow, and tenantSuggestions
 * turns each query into an interactor search.
 */
package galvito.android.modules.handoff.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import galvito.android.coroutines.throttleFirst
import galvito.android.domain.models.tenants.TenantSuggestionModel
import galvito.android.modules.handoff.domain.HandoffInteractor
import galvito.android.modules.handoff.intents.HandoffIntent
import galvito.android.modules.handoff.intents.HandoffReducer
import galvito.android.modules.handoff.intents.HandoffResult
import galvito.android.modules.handoff.intents.HandoffViewState
import galvito.android.modules.outbounds.intents.log.ScanErrorEnum
import galvito.android.modules.scan.models.ScanResult
import galvito.android.modules.scan.models.ScanStepMode
import galvito.android.modules.scan.viewmodels.ScanViewModel
import galvito.android.utils.logging.reportError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

/**
 * Only the reducer goes to the base class; the interactor stays here for searches and for the
 * intents that need domain work.
 */
@HiltViewModel
class HandoffViewModel @Inject constructor(
    private val interactor: HandoffInteractor,
    reducer: HandoffReducer
) : ScanViewModel<HandoffResult, HandoffViewState, HandoffIntent>(reducer) {
    /**
     * A new HandoffViewState is built on each read, so callers never share one default instance.
     */
    override val initialViewState: HandoffViewState
        get() = HandoffViewState()

    /**
     * A StateFlow drops a value equal to the current one, so sending the same query twice starts
     * no new search; the initial value starts a search as soon as tenantSuggestions is collected.
     */
    private val tenantQueryFlow = MutableStateFlow("")

    /**
     * transformLatest cancels the running search when a new query comes in, so only results for
     * the latest query are emitted. distinctUntilChanged drops a list equal to the one just before
     * it, and throttleFirst(500) limits how often lists pass. After catch reports an error, the
     * flow completes and emits no more suggestions.
     */
    val tenantSuggestions: Flow<List<TenantSuggestionModel>> = tenantQueryFlow.transformLatest { query ->
        emitAll(
            interactor.searchTenant(query).distinctUntilChanged()
                .throttleFirst(500)
        )
    }.catch { exception ->
        reportError(exception)
    }

    /**
     * A barcode result becomes ProcessBarcode with BARCODE_CAMERA, and a text result becomes
     * ProcessOcrResult with TENANT_CAMERA. Each of the three error kinds maps to its own
     * ScanErrorEnum, and any other subtype is only logged.
     */
    override fun observeScanResults() {
        // The !! throws if the base class has not set up disposable before this runs. Adding the
        // subscription to it ties its disposal to that container, and an error reported in the
        // second callback ends the subscription.
        disposable!! += scanResultProxy
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                when (result) {
                    is ScanResult.BarcodeResult -> dispatchInstantIntent(
                        HandoffIntent.ProcessBarcode(
                            result.bitmap,
                            result.barcodes,
                            ScanStepMode.BARCODE_CAMERA
                        ))
                    is ScanResult.TextResult -> dispatchInstantIntent(
                        HandoffIntent.ProcessOcrResult(
                            result.bitmap,
                            result.text,
                            ScanStepMode.TENANT_CAMERA))
                    is ScanResult.CaptureResult -> dispatchInstantIntent(
                        HandoffIntent.ProcessCapture(result.bitmap))
                    is ScanResult.BarcodeTimeout -> dispatchInstantIntent(HandoffIntent.BarcodeTimeout)
                    is ScanResult.PrematureRelease -> dispatchInstantIntent(
                        HandoffIntent.ScanError(
                            ScanErrorEnum.PrematureRelease))
                    is ScanResult.MissingMlError -> dispatchInstantIntent(
                        HandoffIntent.ScanError(
                            ScanErrorEnum.MissingMLModel))
                    is ScanResult.Error -> dispatchInstantIntent(
                        HandoffIntent.ScanError(
                            ScanErrorEnum.Unknown))
                    else -> Timber.i("Unknown scan result $result")
                }
            }, { exception ->
                reportError(exception)
            })
    }

    /**
     * Most intents are wrapped as one result with Observable.just. Setup, ProcessBarcode,
     * ProcessOcrResult, both tenant selections and LogParcels go to the interactor instead.
     */
    override fun handleIntent(intent: HandoffIntent): Observable<HandoffResult> {
        // As a when expression with no else branch, this compiles only while every HandoffIntent
        // subtype is covered. ProcessBarcode passes the current tenant id and ProcessOcrResult
        // passes the barcodes of the last barcode result; either is null if the view state lacks
        // it. LogParcels emits Nothing when there is no view state yet.
        return when (intent) {
            is HandoffIntent.Setup -> {
                // getHandoffMode is called first, and its mode goes to setup together with the
                // tenant from the intent.
                interactor.setup(interactor.getHandoffMode(), intent.tenant)
            }
            is HandoffIntent.Scan -> Observable.just(HandoffResult.Scan)
            is HandoffIntent.ScanStop -> Observable.just(HandoffResult.ScanStop)
            is HandoffIntent.BarcodeTimeout -> Observable.just(HandoffResult.BarcodeTimeout)
            is HandoffIntent.Undo -> Observable.just(HandoffResult.Undo)
            is HandoffIntent.RemoveParcel -> Observable.just(
                HandoffResult.RemoveParcel(
                    intent.tenantId,
                    intent.parcelId))
            is HandoffIntent.RemoveTenant -> Observable.just(HandoffResult.RemoveTenant(intent.tenantId))
            is HandoffIntent.RestoreParcel -> Observable.just(HandoffResult.RestoreParcel)
            is HandoffIntent.RestoreTenant -> Observable.just(HandoffResult.RestoreTenant)
            is HandoffIntent.Cancel -> Observable.just(HandoffResult.Cancel)
            is HandoffIntent.Navigate -> Observable.just(HandoffResult.Navigate(intent.navAction))
            is HandoffIntent.ProcessBarcode -> interactor.processBarcode(
                viewState.value?.currentTenant?.tenant?.id,
                intent.barcodeCapture,
                intent.barcodes,
                intent.stepMode)
            is HandoffIntent.ProcessCapture -> Observable.just(HandoffResult.ProcessedCapture(intent.captureImage))
            is HandoffIntent.CaptureInput -> Observable.just(HandoffResult.ProcessedCapture(intent.bitmap))
            is HandoffIntent.TagSelected -> Observable.just(
                HandoffResult.TagSelected(
                    intent.tagId,
                    intent.checked))
            is HandoffIntent.ParcelSizeSelected -> Observable.just(
                HandoffResult.ParcelSizeSelected(
                    intent.size))
            is HandoffIntent.ProcessOcrResult -> interactor.processOcr(intent.ocrCapture, intent.ocr, viewState.value?.barcodeResult?.barcodes, intent.stepMode)
            is HandoffIntent.TenantSuggestionSelected -> {
                // A suggestion picked by the user counts as a full match
                val tenantResult = intent.tenant.apply { score = 1.0f }
                // apply changes the suggestion object the intent holds and returns that same
                // object, so it keeps the score of 1.0. The barcodes from the last barcode result
                // go with it, or null if there is none.
                interactor.processSelectedTenant(tenantResult, viewState.value?.barcodeResult?.barcodes)
            }
            is HandoffIntent.TenantManualSelected -> interactor.processTenantSelection(intent.tenantId)
            is HandoffIntent.RequestOverview -> Observable.just(HandoffResult.RequestedOverview)
            is HandoffIntent.CancelOverview -> Observable.just(HandoffResult.CancelledOverview)
            is HandoffIntent.AdditionalDetailsSubmit -> Observable.just(
                HandoffResult.AdditionalDetailsSubmitted(
                    intent.form
                )
            )
            is HandoffIntent.AddAdditionalDetails -> Observable.just(
                HandoffResult.AddAdditionalDetails(
                    intent.parcel
                )
            )
            is HandoffIntent.CancelAdditionalDetails -> Observable.just(HandoffResult.CancelledAdditionalDetails)
            is HandoffIntent.LogParcels -> viewState.value?.let { interactor.logParcels(it) } ?: Observable.just(
                HandoffResult.Nothing)
            is HandoffIntent.ToggleFlash -> Observable.just(HandoffResult.ToggleFlash)
            is HandoffIntent.RequestNotes -> Observable.just(HandoffResult.RequestedNotes)
            is HandoffIntent.ScanError -> Observable.just(HandoffResult.ScanError(intent.error))
        }
    }

    /**
     * Setting the value re-runs the search in tenantSuggestions, but only if the query differs
     * from the current one.
     */
    fun searchTenant(query: String) {
        tenantQueryFlow.value = query
    }
}
