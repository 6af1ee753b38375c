/*
 * Turns each scan result into a new screen state: reduce picks one handler per result type, and
 * each handler returns a copy of the state with only its own fields changed. One-shot outputs
 * (success, navigate, error) are new SingleEvent instances built with the injected analytics
 * service. The capture request stored by Setup later decides, for a parcel capture, whether to
 * navigate and which stage to set, so Setup must come before CaptureParcel.
 */
package galvito.android.modules.outbounds.mvi.log.scan

import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.Reducer
import com.galvito.core.mvi.SingleEvent
import galvito.android.modules.outbounds.mvi.log.CaptureRequest
import javax.inject.Inject

class OutboundLogScanReducer @Inject constructor(
    private val analyticsService: AnalyticsService,
) : Reducer<OutboundLogScanState, OutboundLogScanResult> {

    /**
     * The when has no else branch, so a new result subtype will not compile until it gets a
     * handler here.
     */
    override fun reduce(
        state: OutboundLogScanState,
        result: OutboundLogScanResult
    ): OutboundLogScanState =
        when (result) {
            is OutboundLogScanResult.Setup -> onSetup(state, result)
            is OutboundLogScanResult.CaptureParcel -> onCaptureParcel(state, result)
            is OutboundLogScanResult.CaptureBarcode -> onCaptureBarcode(state, result)
            is OutboundLogScanResult.ScanError -> onScanError(state, result)
            OutboundLogScanResult.ToggleFlash -> onToggleFlash(state)
            OutboundLogScanResult.Scan -> onScanStart(state)
            OutboundLogScanResult.ScanStop -> onScanStop(state)
            OutboundLogScanResult.Skip -> onSkip(state)
        }

    private fun onSetup(
        state: OutboundLogScanState,
        result: OutboundLogScanResult.Setup,
    ): OutboundLogScanState {
        // Any request other than CAPTURE selects the BARCODE stage.
        return state.copy(
            captureRequest = result.captureRequest,
            stage = if (result.captureRequest == CaptureRequest.CAPTURE) {
                ScanStage.CAPTURE
            } else {
                ScanStage.BARCODE
            }
        )
    }

    private fun onCaptureParcel(
        state: OutboundLogScanState,
        result: OutboundLogScanResult.CaptureParcel,
    ): OutboundLogScanState {
        // Scanning stops once a parcel image arrives. With request CAPTURE the result navigates
        // and the stage is CAPTURE; with any other request navigate is set to null, which drops
        // any pending navigate event, and the stage becomes BARCODE.
        return state.copy(
            scanning = false,
            parcelCapture = result.bitmap,
            success = SingleEvent(Unit, "success", analyticsService = analyticsService),
            navigate = if (state.captureRequest == CaptureRequest.CAPTURE) {
                SingleEvent(Unit, "navigate", analyticsService = analyticsService)
            } else {
                null
            },
            stage = if (state.captureRequest == CaptureRequest.CAPTURE) {
                ScanStage.CAPTURE
            } else {
                ScanStage.BARCODE
            },
        )
    }

    private fun onCaptureBarcode(
        state: OutboundLogScanState,
        result: OutboundLogScanResult.CaptureBarcode,
    ): OutboundLogScanState {
        // A barcode result always navigates and leaves stage as it is.
        return state.copy(
            scanning = false,
            barcodeCapture = result.bitmap,
            barcodes = result.barcodes,
            success = SingleEvent(Unit, "success", analyticsService = analyticsService),
            navigate = SingleEvent(Unit, "navigate", analyticsService = analyticsService),
        )
    }

    private fun onScanError(
        state: OutboundLogScanState,
        result: OutboundLogScanResult.ScanError,
    ): OutboundLogScanState {
        // Only scanning and error change; captures, barcodes and stage keep their values.
        return state.copy(
            scanning = false,
            error = SingleEvent(result.error, "error", analyticsService = analyticsService),
        )
    }

    private fun onSkip(state: OutboundLogScanState): OutboundLogScanState {
        // Skipping navigates but leaves scanning, captures and stage unchanged.
        return state.copy(
            navigate = SingleEvent(Unit, "navigate", analyticsService = analyticsService),
        )
    }

    private fun onToggleFlash(state: OutboundLogScanState): OutboundLogScanState {
        // Each call inverts the flag, so two toggles restore the starting value.
        return state.copy(
            isFlashEnabled = !state.isFlashEnabled,
        )
    }

    private fun onScanStart(state: OutboundLogScanState): OutboundLogScanState {
        return state.copy(scanning = true)
    }

    private fun onScanStop(state: OutboundLogScanState): OutboundLogScanState {
        return state.copy(scanning = false)
    }
}
