/*
 * Turns each ScanResult into a new ScanViewState by copying the previous state and changing only
 * the fields that result affects. Scan outcomes and errors go out as SingleEvent values tagged for
 * analytics, so they are delivered once. Captures, barcodes, errors and stops clear scanning,
 * while Scan sets it.
 */
package galvito.android.modules.scan.mvi

import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.Reducer
import com.galvito.core.mvi.SingleEvent
import galvito.android.R
import galvito.android.modules.outbounds.mvi.log.scan.ScanErrorEnum
import javax.inject.Inject

class ScanReducer @Inject constructor(
    private val analyticsService: AnalyticsService,
) : Reducer<ScanViewState, ScanResult> {
    override fun reduce(state: ScanViewState, result: ScanResult): ScanViewState {
        // The when is exhaustive over the sealed ScanResult, so adding a result case fails to
        // compile until a handler is added here.
        return when (result) {
            is ScanResult.Setup -> onSetup(state, result)
            is ScanResult.Captured -> onCaptured(state, result)
            is ScanResult.CapturedBarcodes -> onCapturedBarcode(state, result)
            is ScanResult.ScanError -> onScanError(state, result)
            ScanResult.ToggleFlash -> onToggleFlash(state)
            ScanResult.Scan -> onScanStart(state)
            ScanResult.ScanStop -> onScanStop(state)
        }
    }

    /**
     * Only the scan type changes; scanning, flash and pending events keep their values.
     */
    private fun onSetup(prevState: ScanViewState, result: ScanResult.Setup): ScanViewState {
        return prevState.copy(
            scanType = result.scanType
        )
    }

    private fun onCaptured(prevState: ScanViewState, result: ScanResult.Captured): ScanViewState {
        return prevState.copy(
            scanning = false,
            scan = SingleEvent(ScanData.Capture(result.capture), "scan", analyticsService = analyticsService)
        )
    }

    private fun onCapturedBarcode(prevState: ScanViewState, result: ScanResult.CapturedBarcodes): ScanViewState {
        return prevState.copy(
            scanning = false,
            scan = SingleEvent(ScanData.Barcode(result.capture, result.barcodes), "scan", analyticsService = analyticsService)
        )
    }

    private fun onScanError(prevState: ScanViewState, result: ScanResult.ScanError): ScanViewState {
        // Maps each error kind to a string resource; Unknown falls back to the generic error text.
        val error = when (result.error) {
            ScanErrorEnum.PrematureRelease -> R.string.scan_error_hold_down
            ScanErrorEnum.Timeout -> R.string.scan_error_timeout
            ScanErrorEnum.MissingMLModel -> R.string.scan_error_ml_missing
            ScanErrorEnum.Unknown -> R.string.generic_error
        }
        return prevState.copy(
            scanning = false,
            errorNotification = SingleEvent(error, "errorNotification", analyticsService = analyticsService)
        )
    }

    private fun onToggleFlash(prevState: ScanViewState): ScanViewState {
        return prevState.copy(
            isFlashEnabled = prevState.isFlashEnabled.not()
        )
    }

    private fun onScanStart(prevState: ScanViewState): ScanViewState {
        return prevState.copy(
            scanning = true
        )
    }

    private fun onScanStop(prevState: ScanViewState): ScanViewState {
        return prevState.copy(
            scanning = false
        )
    }
}
