/*
 * Turns each OutboundLogScanResult into the next OutboundLogScanViewState by copying the previous
 * state with some fields changed, so a state object is never mutated in place. Every handler
 * returns null when the previous state is null. Capture results stop scanning, store the bitmaps
 * and set fresh success and navigate events. Flash, scan, stop and skip results each change a
 * single field.
 */
package galvito.android.modules.outbounds.intents.log

import galvito.android.modules.base.Reducer
import galvito.android.modules.base.SingleEvent
import javax.inject.Inject

class OutboundLogScanReducer @Inject constructor() : Reducer<OutboundLogScanViewState, OutboundLogScanResult> {

    override fun reduce(
        prevState: OutboundLogScanViewState?,
        result: OutboundLogScanResult
    ): OutboundLogScanViewState? {
        // The when covers every subtype of the sealed result class, so adding a result type stops
        // compilation until a branch is added here.
        return when (result) {
            is OutboundLogScanResult.Setup -> onSetup(prevState, result)
            is OutboundLogScanResult.CaptureParcel -> onCaptureParcel(prevState, result)
            is OutboundLogScanResult.CaptureBarcode -> onCaptureBarcode(prevState, result)
            is OutboundLogScanResult.ScanError -> onScanError(prevState, result)
            OutboundLogScanResult.ToggleFlash -> onToggleFlash(prevState)
            OutboundLogScanResult.Scan -> onScanStart(prevState)
            OutboundLogScanResult.ScanStop -> onScanStop(prevState)
            OutboundLogScanResult.Skip -> onSkip(prevState)
        }
    }

    private fun onSetup(
        prevState: OutboundLogScanViewState?,
        result: OutboundLogScanResult.Setup
    ): OutboundLogScanViewState? {
        // The stage follows the request: CAPTURE starts at ScanStage.CAPTURE, and any other
        // request starts at ScanStage.BARCODE.
        return prevState?.copy(captureRequest = result.captureRequest, stage = if (result.captureRequest == CaptureRequest.CAPTURE) ScanStage.CAPTURE else ScanStage.BARCODE)
    }

    private fun onCaptureParcel(
        prevState: OutboundLogScanViewState?,
        result: OutboundLogScanResult.CaptureParcel
    ): OutboundLogScanViewState? {
        return prevState?.let {
            val success =  SingleEvent(Unit)
            // Navigation fires only for a CAPTURE request. For example, with captureRequest
            // BARCODE a parcel photo sets success but leaves navigate null and stage BARCODE, so
            // the barcode step can follow.
            val navigateEvent = if (it.captureRequest == CaptureRequest.CAPTURE) SingleEvent(Unit) else null
            it.copy(parcelCapture = result.bitmap, scanning = false, stage = if (it.captureRequest == CaptureRequest.CAPTURE) ScanStage.CAPTURE else ScanStage.BARCODE, success = success, navigate = navigateEvent)
        }
    }

    private fun onCaptureBarcode(
        prevState: OutboundLogScanViewState?,
        result: OutboundLogScanResult.CaptureBarcode
    ): OutboundLogScanViewState? {

        return prevState?.let {
            val success =  SingleEvent(Unit)
            // Unlike a parcel capture, a barcode capture always navigates and leaves stage as
            // Setup or the parcel capture set it.
            val navigateEvent = SingleEvent( Unit)
            it.copy(barcodeCapture = result.bitmap, barcodes = result.barcodes, scanning = false, success = success, navigate = navigateEvent)
        }
    }

    private fun onScanError(
        prevState: OutboundLogScanViewState?,
        result: OutboundLogScanResult.ScanError
    ): OutboundLogScanViewState? {
        // An error stops scanning and wraps the enum value in a new event, while the stored
        // captures and barcodes are left as they were.
        return prevState?.copy(scanning = false, error = SingleEvent(result.error))
    }

    private fun onSkip(
        prevState: OutboundLogScanViewState?,
    ): OutboundLogScanViewState? {
        // Skip sets only navigate, leaving scanning, captures and stage unchanged.
        return prevState?.copy(navigate = SingleEvent(Unit))
    }

    private fun onToggleFlash(
        prevState: OutboundLogScanViewState?,
    ): OutboundLogScanViewState? {
        // Inside the safe call prevState is smart-cast to non-null, so the negation reads the
        // current flag.
        return prevState?.copy(isFlashEnabled = !prevState.isFlashEnabled)
    }

    private fun onScanStart(
        prevState: OutboundLogScanViewState?,
    ): OutboundLogScanViewState? {
        return prevState?.copy(scanning = true)
    }
    private fun onScanStop(
        prevState: OutboundLogScanViewState?,
    ): OutboundLogScanViewState? {
        return prevState?.copy(scanning = false)
    }
}
