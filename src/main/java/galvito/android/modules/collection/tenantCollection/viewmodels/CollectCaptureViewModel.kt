/*
 * Turns user actions and scanner output into results for the capture screen's reducer.
 * handleIntent maps each CollectCaptureIntent to a one-item Observable of the matching
 * CollectCaptureResult. observeScanResults listens to scanResultProxy and feeds each result back
 * as an intent through dispatchInstantIntent. So a captured bitmap travels from
 * ScanResult.CaptureResult to an AddCapture intent and then to a Capture result. The subscription
 * is added to disposable, which must already be non-null when observeScanResults runs.
 */
package galvito.android.modules.collection.tenantCollection.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import galvito.android.modules.collection.tenantCollection.intents.CollectCaptureIntent
import galvito.android.modules.collection.tenantCollection.intents.CollectCaptureReducer
import galvito.android.modules.collection.tenantCollection.intents.CollectCaptureResult
import galvito.android.modules.collection.tenantCollection.intents.CollectCaptureViewState
import galvito.android.modules.outbounds.intents.log.ScanErrorEnum
import galvito.android.modules.scan.models.ScanResult
import galvito.android.modules.scan.viewmodels.ScanViewModel
import galvito.android.utils.logging.reportError

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * View model for capturing a parcel
 *
 * It's both a [ScanViewModel] and an "intent dispatcher", so it manages everything related to scanning
 * and also captures an image.
 */
@HiltViewModel
class CollectCaptureViewModel @Inject constructor(reducer: CollectCaptureReducer) :
    ScanViewModel<CollectCaptureResult, CollectCaptureViewState, CollectCaptureIntent>(reducer) {
    /**
     * The reducer starts from a default CollectCaptureViewState, so every field that screen reads
     * must have a usable default.
     */
    override fun getInitialViewState(): CollectCaptureViewState = CollectCaptureViewState()

    /**
     * The when is used as a value with no else branch, so a new intent subtype will not compile
     * until it gets a branch here. Each branch emits exactly one result and then completes.
     */
    override fun handleIntent(intent: CollectCaptureIntent): Observable<CollectCaptureResult> {
        // We check what the user wants to do and return the expected result
        return when (intent) {
            is CollectCaptureIntent.AddCapture -> onCapture(intent)
            is CollectCaptureIntent.ToggleFlash -> Observable.just(CollectCaptureResult.ToggleFlash)
            is CollectCaptureIntent.Scan -> Observable.just(CollectCaptureResult.Scan)
            is CollectCaptureIntent.ScanError -> Observable.just(CollectCaptureResult.ScanError(intent.error))
            is CollectCaptureIntent.ScanStop -> Observable.just(CollectCaptureResult.ScanStop)
        }
    }

    /**
     * The bitmap is passed through unchanged; the image is not copied or transformed here.
     */
    private fun onCapture(intent: CollectCaptureIntent.AddCapture): Observable<CollectCaptureResult> {
        val result: CollectCaptureResult = CollectCaptureResult.Capture(intent.capture)
        return Observable.just(result)
    }

    /**
     * Work is subscribed on the io scheduler but delivered on the main thread, so
     * dispatchInstantIntent is always called from the main thread. Barcode results fall into the
     * else branch and are only logged, so this screen reacts only to captures, timeouts and
     * premature releases. An error on the stream goes to reportError and, by Rx rules, ends the
     * subscription, so later scan results are no longer seen.
     */
    override fun observeScanResults() {
        // The !! throws a NullPointerException if disposable has not been set before this call.
        disposable!! += scanResultProxy
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                when (result) {
                    is ScanResult.CaptureResult ->
                        dispatchInstantIntent(CollectCaptureIntent.AddCapture(result.bitmap))
                    is ScanResult.BarcodeTimeout ->
                        dispatchInstantIntent(CollectCaptureIntent.ScanError(ScanErrorEnum.Timeout))
                    is ScanResult.PrematureRelease ->
                        dispatchInstantIntent(CollectCaptureIntent.ScanError(ScanErrorEnum.PrematureRelease))
                    else ->
                        Timber.e("Unknown scan result")
                }
            }, ::reportError)
    }
}
