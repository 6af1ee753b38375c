/*
 * Runs a tenant collection: a tenant is identified by id or by a scanned QR code, parcels are
 * picked, and the selection is signed and sent through TenantCollectionInteractor. handleIntent
 * turns each CollectIntent into an Observable of CollectResult. Some results are built directly,
 * while others come from the interactor; refusing GDPR deletes the current tenant through the
 * interactor. observeScanResults routes scanned barcodes by the current view state: with no tenant
 * they are a QR lookup, and with a tenant they are parcel input. Tenant search runs separately on
 * coroutine Flows, where searchTenant writes a query and tenantSuggestions re-queries the
 * interactor with the latest text. Signing reads the tenant, select mode, parcels and start time
 * from the view state, so these must be filled in before a sign intent arrives.
 */
package galvito.android.modules.collection.tenantCollection.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import galvito.android.coroutines.throttleFirst
import galvito.android.domain.models.tenants.TenantSuggestionModel
import galvito.android.modules.collection.tenantCollection.domain.TenantCollectionInteractor
import galvito.android.modules.collection.tenantCollection.intents.CollectIntent
import galvito.android.modules.collection.tenantCollection.intents.CollectReducer
import galvito.android.modules.collection.tenantCollection.intents.CollectResult
import galvito.android.modules.collection.tenantCollection.intents.CollectViewState
import galvito.android.modules.outbounds.intents.log.ScanErrorEnum
import galvito.android.modules.scan.models.ScanResult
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
import kotlinx.coroutines.flow.flatMapLatest

import timber.log.Timber

/**
 * View model for creating a collection
 *
 * It's both a [ScanViewModel] and an "intent dispatcher", so it manages everything related to scanning
 * and also makes the collection, based on the [TenantCollectionInteractor]
 */
@HiltViewModel
class CollectViewModel @Inject constructor(
    private val interactor: TenantCollectionInteractor,
    reducer: CollectReducer
) : ScanViewModel<CollectResult, CollectViewState, CollectIntent>(reducer) {

    /**
     * The reducer starts from this default state before any intent is handled.
     */
    override fun getInitialViewState(): CollectViewState = CollectViewState()

    /**
     * We take the provided intent and see what do we need to do, be it modifying our view state
     * or interacting with the [TenantCollectionInteractor]
     *
     * The emitted [CollectResult] is then handled by [CollectReducer]
     */
    override fun handleIntent(intent: CollectIntent): Observable<CollectResult> = when (intent) {
        is CollectIntent.SetTenant ->
            interactor.getTenant(tenantId = intent.tenantId)
        is CollectIntent.QRInput -> interactor.getTenantBySession(intent.barcodes.first())
        is CollectIntent.SetSelected -> Observable.just(CollectResult.ParcelsSelectionUpdated(intent.parcels))
        is CollectIntent.ParcelInput -> Observable.just(CollectResult.ParcelDetected(intent.barcodes))
        is CollectIntent.SignParcels -> onSignParcels(intent)
        is CollectIntent.SignGdpr -> onSignGdpr(intent)
        is CollectIntent.RefuseGdpr -> viewState.value?.tenant
            ?.let { interactor.deleteTenant(it.id) }
            ?: Observable.just(CollectResult.Nothing)

        is CollectIntent.CaptureInput ->
            Observable.just(CollectResult.CaptureResult(intent.bitmap))
        is CollectIntent.ToggleFlash -> Observable.just(CollectResult.ToggleFlash)
        is CollectIntent.Scan -> Observable.just(CollectResult.Scan)
        is CollectIntent.ScanError -> Observable.just(CollectResult.ScanError(intent.error))
        is CollectIntent.ScanStop -> Observable.just(CollectResult.ScanStop)

        is CollectIntent.RequestSign -> Observable.just(CollectResult.RequestSign)
        is CollectIntent.RequestCapture -> Observable.just(CollectResult.RequestCapture)
    }

    /**
     * Scanning is delivered on the main thread like the other scan screens. An error passed to
     * reportError ends this subscription.
     */
    override fun observeScanResults() {
        disposable!! += scanResultProxy
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                when (result) {
                    is ScanResult.BarcodeResult -> {
                        // An empty barcode list dispatches nothing. Example: with no tenant, a
                        // scan of ["A", "B"] becomes QRInput, and handleIntent then looks up only
                        // "A". Once a tenant is set, the same scan becomes ParcelInput carrying
                        // both codes.
                        if (viewState.value?.tenant == null && result.barcodes.isNotEmpty()) {
                            dispatchInstantIntent(CollectIntent.QRInput(result.barcodes))
                        } else if (viewState.value?.tenant != null && result.barcodes.isNotEmpty()) {
                            dispatchInstantIntent(CollectIntent.ParcelInput(result.barcodes))
                        }
                    }
                    is ScanResult.BarcodeTimeout ->
                        dispatchInstantIntent(CollectIntent.ScanError(ScanErrorEnum.Timeout))
                    is ScanResult.PrematureRelease ->
                        dispatchInstantIntent(CollectIntent.ScanError(ScanErrorEnum.PrematureRelease))
                    else ->
                        Timber.i("Unknown scan result")
                }
            }, ::reportError)
    }

    /**
     * The initial empty string means a collector of tenantSuggestions starts with a search for "".
     * StateFlow ignores a value equal to the current one, so sending the same query again does not
     * start a new search.
     */
    private val tenantQueryFlow = MutableStateFlow("")

    /**
     * flatMapLatest cancels the running search when a newer query arrives. distinctUntilChanged
     * drops repeated equal suggestion lists before they reach the project's throttleFirst with
     * 500. After catch reports an error, the flow completes, and that collector gets no further
     * suggestions.
     */
    val tenantSuggestions: Flow<List<TenantSuggestionModel>> = tenantQueryFlow
        .flatMapLatest { query ->
            interactor.searchTenant(query).distinctUntilChanged().throttleFirst(500)
        }
        .catch { reportError(it) }

    /**
     * The last query written wins, because only the latest value reaches flatMapLatest.
     */
    fun searchTenant(query: String) {
        tenantQueryFlow.value = query
    }

    /**
     * We send the selected parcels and signature to the interactor, which will deliver the collection.
     */
    private fun onSignParcels(intent: CollectIntent.SignParcels): Observable<CollectResult> {
        // A null view state yields CollectResult.Nothing. Each !! below throws synchronously
        // inside handleIntent, not as an Observable error, if tenant, select mode, parcels or
        // start time is missing.
        return viewState.value?.let { viewState ->
            val tenant = viewState.tenant!!
            val selectMode = viewState.tenantSelectMode!!
            // Only parcels marked selected are sent. If none are selected, an empty list goes to
            // the interactor.
            val parcels = viewState.parcels!!.filter { it.selected }
            // When the view state is already secureSigned, the signature from the intent is
            // dropped and null is sent instead.
            val normalSignature = if (viewState.secureSigned) null else intent.signature
            val startTime = viewState.startTime!!
            interactor.signParcels(tenant, selectMode, parcels, normalSignature, startTime)
        }
            ?: Observable.just(CollectResult.Nothing)
    }

    // Like onSignParcels, but also sends the GDPR signature
    private fun onSignGdpr(intent: CollectIntent.SignGdpr): Observable<CollectResult> {
        // Same null handling and !! preconditions as onSignParcels.
        return viewState.value?.let { viewState ->
            val tenant = viewState.tenant!!
            val selectMode = viewState.tenantSelectMode!!
            val parcels = viewState.parcels!!.filter { it.selected }
            // The GDPR signature is always passed, even when secureSigned is true.
            val signature = intent.gdprSignature
            // Only the collection signature is replaced by null when secureSigned is true.
            val normalSignature = if (viewState.secureSigned) null else intent.collectionSignature
            val startTime = viewState.startTime!!
            interactor.signGdpr(tenant, selectMode, parcels, signature, normalSignature, startTime)
        }
            ?: Observable.just(CollectResult.Nothing)
    }
}
