/*
 * Turns camera scan events into intents for an outbound log scan screen and turns each intent into
 * exactly one result for the reducer to fold into OutboundLogScanViewState. Data goes one way:
 * scanResultProxy emits a ScanResult, observeScanResults converts it into an
 * OutboundLogScanIntent, and handleIntent wraps that intent's data in an OutboundLogScanResult. No
 * network or storage work happens here, so every state change comes from the reducer.
 */
package galvito.android.modules.outbounds.viewmodels.log

import dagger.hilt.android.lifecycle.HiltViewModel
import galvito.android.modules.outbounds.intents.log.OutboundLogScanIntent
import galvito.android.modules.outbounds.intents.log.OutboundLogScanReducer
import galvito.android.modules.outbounds.intents.log.OutboundLogScanResult
import galvito.android.modules.outbounds.intents.log.OutboundLogScanViewState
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

@HiltViewModel
class OutboundLogScanViewModel @Inject constructor(reducer: OutboundLogScanReducer) :
    ScanViewModel<OutboundLogScanResult, OutboundLogScanViewState, OutboundLogScanIntent>(reducer) {
    override val initialViewState = OutboundLogScanViewState()

    /**
     * Each branch returns Observable.just, so every intent yields one result at once with no side
     * effects; the when is exhaustive, so adding an intent subtype requires a branch here.
     */
    override fun handleIntent(intent: OutboundLogScanIntent): Observable<OutboundLogScanResult> {
        return when (intent) {
            is OutboundLogScanIntent.Setup -> Observable.just(OutboundLogScanResult.Setup(intent.captureRequest))
            is OutboundLogScanIntent.AddCapture -> Observable.just(OutboundLogScanResult.CaptureParcel(intent.capture))
            is OutboundLogScanIntent.AddBarcode -> Observable.just(OutboundLogScanResult.CaptureBarcode(intent.bitmap, intent.barcodes))
            is OutboundLogScanIntent.ToggleFlash -> Observable.just(OutboundLogScanResult.ToggleFlash)
            is OutboundLogScanIntent.ScanError -> Observable.just(OutboundLogScanResult.ScanError(intent.error))
            is OutboundLogScanIntent.Scan -> Observable.just(OutboundLogScanResult.Scan)
            is OutboundLogScanIntent.ScanStop -> Observable.just(OutboundLogScanResult.ScanStop)
        }
    }

    override fun observeScanResults() {
        // The subscription is added to the disposable container, so it lasts as long as that
        // container does; the upstream is subscribed on the io scheduler but dispatchInstantIntent
        // always runs on the main thread.
        disposable!! += scanResultProxy
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scanResult ->
                when (scanResult) {
                    is ScanResult.BarcodeResult -> dispatchInstantIntent(OutboundLogScanIntent.AddBarcode(scanResult.bitmap, scanResult.barcodes))
                    is ScanResult.CaptureResult -> dispatchInstantIntent(OutboundLogScanIntent.AddCapture(scanResult.bitmap))
                    is ScanResult.BarcodeTimeout -> dispatchInstantIntent(OutboundLogScanIntent.ScanError(ScanErrorEnum.Timeout))
                    is ScanResult.CaptureTimeout -> dispatchInstantIntent(OutboundLogScanIntent.ScanError(ScanErrorEnum.Timeout))
                    is ScanResult.PrematureRelease -> dispatchInstantIntent(OutboundLogScanIntent.ScanError(ScanErrorEnum.PrematureRelease))
                    else -> {
                        // Any other ScanResult subtype is only logged and produces no intent or
                        // state change.
                        Timber.i("Unknown scan result")
                    }
                }
            }, {
                // An error ends the Rx subscription, so after reportError no further scan results
                // are dispatched through it.
                reportError(it)
            })
    }
}
