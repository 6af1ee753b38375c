/*
 * Builds each next capture-screen view state by copying the previous one with a few fields
 * changed. A null previous state stays null for every result, because each handler uses a
 * safe-call copy. Capture, ScanError and ScanStop all end scanning, while only Scan starts it.
 */
package galvito.android.modules.collection.tenantCollection.intents

import galvito.android.R
import galvito.android.modules.base.Reducer
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.outbounds.intents.log.ScanErrorEnum
import javax.inject.Inject

class CollectCaptureReducer @Inject constructor() :
        Reducer<CollectCaptureViewState, CollectCaptureResult> {
    override fun reduce(prevState: CollectCaptureViewState?, result: CollectCaptureResult): CollectCaptureViewState? {
        // The when covers every case of the sealed result type, so adding a result variant breaks
        // compilation until it gets a handler here.
        return when (result) {
            is CollectCaptureResult.Capture -> onCaptureParcel(prevState, result)
            is CollectCaptureResult.ScanError -> onScanError(prevState, result)
            CollectCaptureResult.ToggleFlash -> onToggleFlash(prevState)
            CollectCaptureResult.Scan -> onScanStart(prevState)
            CollectCaptureResult.ScanStop -> onScanStop(prevState)
        }
    }

    private fun onCaptureParcel(prevState: CollectCaptureViewState?, result: CollectCaptureResult.Capture):
            CollectCaptureViewState? {

        // A fresh SingleEvent on navigate asks for one navigation alongside the stored bitmap, and
        // scanning is cleared because the capture ends the scan.
        return prevState?.copy(
                capture = result.capture,
                scanning = false,
                navigate = SingleEvent(Unit))
    }

    private fun onScanError(prevState: CollectCaptureViewState?, result: CollectCaptureResult.ScanError): CollectCaptureViewState? {
        val errorNotification = with(prevState) {
            // Maps each scan error to a string resource id; Unknown falls back to the generic
            // error message.
            when (result.error) {
                ScanErrorEnum.PrematureRelease -> R.string.scan_error_hold_down
                ScanErrorEnum.Timeout -> R.string.scan_error_timeout
                ScanErrorEnum.MissingMLModel -> R.string.scan_error_ml_missing
                ScanErrorEnum.Unknown -> R.string.generic_error
            }
        }

        return prevState?.copy(scanning = false,
                errorNotification = SingleEvent(errorNotification))
    }

    private fun onToggleFlash(prevState: CollectCaptureViewState?): CollectCaptureViewState? {
        return with(prevState) {
            // Flips the flag relative to the previous state, so two ToggleFlash results bring it
            // back to where it started.
            prevState?.copy(isFlashEnabled = !prevState.isFlashEnabled)
        }
    }

    private fun onScanStart(prevState: CollectCaptureViewState?): CollectCaptureViewState? {
        return with(prevState) {
            prevState?.copy(scanning = true)
        }
    }

    private fun onScanStop(prevState: CollectCaptureViewState?): CollectCaptureViewState? {
        return with(prevState) {
            prevState?.copy(scanning = false)
        }
    }
}
