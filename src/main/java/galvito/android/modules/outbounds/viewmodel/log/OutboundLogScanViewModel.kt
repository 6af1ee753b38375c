/*
 * Serves the outbound log scanning screen by turning camera scan outcomes into intents, and each
 * intent into one reducer result. Outcomes from scanOutcomeProxy are observed on the main thread
 * and mapped to AddBarcode, AddCapture or ScanError intents, which go to dispatch. handleIntent
 * wraps each intent in its matching result, and the reducer builds the new state from that result.
 */
package galvito.android.modules.outbounds.viewmodel.log

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.analytics.AnalyticsService
import com.galvito.reporting.crash.reportError
import galvito.android.modules.outbounds.mvi.log.scan.OutboundLogScanIntent
import galvito.android.modules.outbounds.mvi.log.scan.OutboundLogScanReducer
import galvito.android.modules.outbounds.mvi.log.scan.OutboundLogScanResult
import galvito.android.modules.outbounds.mvi.log.scan.OutboundLogScanState
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import galvito.android.modules.scan.model.ScanOutcome
import galvito.android.modules.scan.viewmodel.BaseScanViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

@HiltViewModel
class OutboundLogScanViewModel @Inject constructor(
	reducer: OutboundLogScanReducer,
	analyticsService: AnalyticsService,
	dispatcher: CoroutineDispatcher,
) : BaseScanViewModel<
	OutboundLogScanResult,
	OutboundLogScanState,
	OutboundLogScanIntent>(reducer, analyticsService, dispatcher) {

	/**
	 * Lazy, so the default state is built only on first access.
	 */
	override val initialState: Lazy<OutboundLogScanState> = lazy {
		OutboundLogScanState()
	}

	/**
	 * Does no work of its own: each intent yields exactly one matching result, wrapped with
	 * Observable.just and turned into a Flow, and every state change happens in the reducer.
	 */
	override fun handleIntent(intent: OutboundLogScanIntent): Flow<OutboundLogScanResult> {
		return when (intent) {
			is OutboundLogScanIntent.Setup -> {
				Observable.just(OutboundLogScanResult.Setup(intent.captureRequest))
			}

			is OutboundLogScanIntent.AddCapture -> {
				Observable.just(OutboundLogScanResult.CaptureParcel(intent.capture))
			}

			is OutboundLogScanIntent.AddBarcode -> {
				Observable.just(
					OutboundLogScanResult.CaptureBarcode(
						intent.bitmap,
						intent.barcodes,
					)
				)
			}

			OutboundLogScanIntent.ToggleFlash -> {
				Observable.just(OutboundLogScanResult.ToggleFlash)
			}

			is OutboundLogScanIntent.ScanError -> {
				Observable.just(OutboundLogScanResult.ScanError(intent.error))
			}

			OutboundLogScanIntent.Scan -> {
				Observable.just(OutboundLogScanResult.Scan)
			}

			OutboundLogScanIntent.ScanStop -> {
				Observable.just(OutboundLogScanResult.ScanStop)
			}
		}.asFlow()
	}

	override fun observeScanResults() {
		// The force unwrap throws a NullPointerException if the base class has not yet created its
		// composite disposable, so this can only run after that setup.
		val disposable = this.disposable!!
		// Outcomes are handled on the main thread, so dispatch runs there; an upstream error goes
		// to reportError and ends the subscription, after which no outcome is handled.
		disposable += scanOutcomeProxy
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ outcome ->
				when (outcome) {
					is ScanOutcome.Barcode -> {
						dispatch(OutboundLogScanIntent.AddBarcode(outcome.bitmap, outcome.barcodes))
					}

					is ScanOutcome.Capture -> {
						dispatch(OutboundLogScanIntent.AddCapture(outcome.bitmap))
					}

					is ScanOutcome.BarcodeTimeout -> {
						dispatch(
							OutboundLogScanIntent.ScanError(
								ScanErrorEnum.Timeout
							)
						)
					}

					is ScanOutcome.CaptureTimeout -> {
						// Both timeout kinds map to the same ScanErrorEnum.Timeout, so the reducer
						// cannot tell a barcode timeout from a capture timeout.
						dispatch(
							OutboundLogScanIntent.ScanError(
								ScanErrorEnum.Timeout
							)
						)
					}

					ScanOutcome.PrematureRelease -> {
						dispatch(
							OutboundLogScanIntent.ScanError(
								ScanErrorEnum.PrematureRelease
							)
						)
					}

					else -> {
						// Any other outcome is only logged and dispatches nothing.
						Timber.i("Unknown scan result")
					}
				}
			}, { error ->
				reportError(error)
			})
	}
}
