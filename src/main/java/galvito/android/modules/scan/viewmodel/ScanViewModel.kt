/*
 * Drives the scan screen: handleIntent turns each ScanIntent into a one-item flow of ScanResult.
 * The Scan and ScanStop intents also push a CaptureIntent into intentProxy. observeScanResults
 * closes the loop by turning outcomes from scanOutcomeProxy into further intents through dispatch.
 * Both methods rely on intentProxy, scanOutcomeProxy, disposable and viewStateFlow inherited from
 * BaseScanViewModel.
 */
package galvito.android.modules.scan.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.analytics.AnalyticsService
import com.galvito.reporting.crash.reportError
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.scan.model.CaptureIntent
import galvito.android.modules.scan.model.ScanOutcome
import galvito.android.modules.scan.mvi.ScanIntent
import galvito.android.modules.scan.mvi.ScanReducer
import galvito.android.modules.scan.mvi.ScanResult
import galvito.android.modules.scan.mvi.ScanType
import galvito.android.modules.scan.mvi.ScanViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class ScanViewModel @Inject constructor(
    reducer: ScanReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher
) : BaseScanViewModel<ScanResult, ScanViewState, ScanIntent>(reducer, analyticsService, dispatcher, false) {

    override val initialState: Lazy<ScanViewState> = lazy { ScanViewState() }

    override fun handleIntent(intent: ScanIntent): Flow<ScanResult> = when (intent) {
        is ScanIntent.Setup -> flowOf(ScanResult.Setup(intent.scanType))
        ScanIntent.Scan -> {
            // This when is an expression over ScanType, so it must cover every constant; for
            // example, a state whose scanType is BARCODE sends CaptureIntent.BARCODE to
            // intentProxy before ScanResult.Scan is returned.
            val captureIntent = when (viewStateFlow.value.scanType) {
                ScanType.CAPTURE -> CaptureIntent.CAPTURE
                ScanType.BARCODE -> CaptureIntent.BARCODE
            }
            intentProxy.onNext(captureIntent)
            flowOf(ScanResult.Scan)
        }
        is ScanIntent.ProcessCapture -> flowOf(ScanResult.Captured(intent.capture))
        is ScanIntent.ProcessBarcodes -> flowOf(ScanResult.CapturedBarcodes(intent.capture, intent.barcodes))
        ScanIntent.ToggleFlash -> flowOf(ScanResult.ToggleFlash)
        ScanIntent.ScanStop -> {
            // Tells the capture side to stop before the ScanStop result is emitted.
            intentProxy.onNext(CaptureIntent.STOP)
            flowOf(ScanResult.ScanStop)
        }
        is ScanIntent.ScanError -> flowOf(ScanResult.ScanError(intent.error))
    }

    override fun observeScanResults() {
        // disposable must be non-null when this runs, or the !! throws. The subscription is made
        // on the io scheduler, but outcomes are dispatched on the main thread. An error goes to
        // reportError and ends the subscription.
        disposable!! += scanOutcomeProxy
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ outcome ->
                when (outcome) {
                    is ScanOutcome.Barcode -> dispatch(ScanIntent.ProcessBarcodes(outcome.bitmap, outcome.barcodes))
                    is ScanOutcome.Capture -> dispatch(ScanIntent.ProcessCapture(outcome.bitmap))
                    is ScanOutcome.BarcodeTimeout -> dispatch(ScanIntent.ScanError(ScanErrorEnum.Timeout))
                    ScanOutcome.PrematureRelease -> dispatch(ScanIntent.ScanError(ScanErrorEnum.PrematureRelease))
                    else -> Timber.e("Unknown scan result")
                }
            }, ::reportError)
    }
}
