/*
 * Turns each CollectResult from the tenant collection flow into the next CollectViewState, and
 * returns null whenever there is no previous state, because every branch works through
 * prevState?.copy or hands back prevState itself. Tenant selection seeds the parcel list and
 * remaining count. Barcode detection and selection updates mark parcels collected and recount what
 * is left. Scan and sign outcomes set one-shot error or message events, and navigation results
 * wrap the scan-to-sign, sign-to-capture, capture-to-sign and sign-to-exit directions in
 * SingleEvent. The three capture handlers write into the existing parcels list in place and return
 * the same state object.
 */
package galvito.android.modules.collection.tenantCollection.intents

import galvito.android.R
import galvito.android.modules.base.Reducer
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.collection.tenantCollection.models.CollectParcelModel
import galvito.android.modules.collection.tenantCollection.ui.CollectCaptureFragmentDirections
import galvito.android.modules.collection.tenantCollection.ui.CollectScanFragmentDirections
import galvito.android.modules.collection.tenantCollection.ui.CollectSignFragmentDirections
import galvito.android.modules.outbounds.intents.log.ScanErrorEnum
import galvito.android.modules.scan.models.ScanStepMode
import galvito.android.utils.DateUtils
import javax.inject.Inject

class CollectReducer @Inject constructor() : Reducer<CollectViewState, CollectResult> {
    override fun reduce(prevState: CollectViewState?, result: CollectResult): CollectViewState? {
        return when (result) {
            is CollectResult.SetTenant -> onTenantSelected(prevState, result)
            is CollectResult.ParcelOCRCapture -> onParcelOCRCapture(prevState, result)
            is CollectResult.BarcodeCapture -> onBarcodeCapture(prevState, result)
            is CollectResult.ParcelCapture -> onParcelCapture(prevState, result)
            is CollectResult.ParcelDetected -> onParcelDetected(prevState, result)
            is CollectResult.ParcelsSelectionUpdated -> onParcelsSelectionUpdated(prevState, result)
            is CollectResult.ScanError -> onScanError(prevState, result)
            CollectResult.ToggleFlash -> onToggleFlash(prevState)
            CollectResult.Scan -> onScanStart(prevState)
            CollectResult.ScanStop -> onScanStop(prevState)
            // Nothing keeps the current state unchanged.
            CollectResult.Nothing -> prevState
            CollectResult.SignError -> onSignError(prevState)
            CollectResult.RequestSign -> prevState?.copy(
                navigateTo = SingleEvent(CollectScanFragmentDirections.actionScanToSign())
            )
            CollectResult.RequestCapture -> prevState?.copy(
                navigateTo = SingleEvent(CollectSignFragmentDirections.actionSignToCapture())
            )
            is CollectResult.CaptureResult -> onCaptureResult(prevState, result)
            // TenantDeleted and Signed both leave the flow through the same sign-to-exit
            // direction.
            CollectResult.TenantDeleted -> prevState?.copy(navigateTo = SingleEvent(CollectSignFragmentDirections.actionSignToExit()))
            CollectResult.Signed -> prevState?.copy(navigateTo = SingleEvent(CollectSignFragmentDirections.actionSignToExit()))
            CollectResult.UnrecognisedQR -> onUnrecognisedQr(prevState)
        }
    }

    private fun onTenantSelected(
        prevState: CollectViewState?,
        result: CollectResult.SetTenant
    ): CollectViewState? {
        // Remaining starts at the full parcel count, ignoring any selected flags; for example,
        // three parcels give remaining 3. Only a secure tenant gets a populated selectionResult,
        // and the empty SingleEvent otherwise replaces any earlier pending one.
        return prevState?.copy(
            occurredAt = DateUtils.getCurrentUtcDate(),
            tenant = result.tenant,
            tenantSelectMode = result.tenantSelectMode,
            parcels = result.parcels,
            remaining = result.parcels.size,
            secure = result.secure,
            startScan = false,
            selectionResult = if (result.secure) SingleEvent(Unit) else SingleEvent()
        )
    }

    private fun onParcelDetected(
        prevState: CollectViewState?,
        result: CollectResult.ParcelDetected
    ): CollectViewState? {
        // Marks the first unselected parcel matching any scanned barcode as collected
        val detected = prevState
            ?.parcels
            ?.firstOrNull { parcel ->
                result.barcodes.any {
                    (it == parcel.barcodes?.barcodeOne || it == parcel.barcodes?.barcodeTwo || it == parcel.barcodes?.barcodeThree) && !parcel.selected
                }
            }
            ?.apply {
                // apply mutates the parcel object held in prevState.parcels, so the copy below
                // shares this change, and the != null makes detected true only when a match
                // existed. The !parcel.selected test skips parcels already collected. For example,
                // with scanned barcode A, an already selected parcel whose barcodeTwo is A, and an
                // unselected parcel whose barcodeOne is A, the second parcel is the one marked.
                selected = true
                collectionMode = ScanStepMode.BARCODE_CAMERA
            } != null

        // Remaining is counted after the mutation above, and it is 0 when parcels is null. Exactly
        // one of selectionResult and messageHandled carries a value, so a scan either confirms a
        // parcel or reports it as unrecognised.
        return prevState?.copy(
            remaining = prevState.parcels?.count { !it.selected } ?: 0,
            startScan = false,
            selectionResult = if (detected) SingleEvent(Unit) else SingleEvent(),
            messageHandled = if (!detected) SingleEvent(R.string.collect_scan_error_unrecognised) else SingleEvent(),
        )
    }

    private fun onParcelsSelectionUpdated(
        prevState: CollectViewState?,
        result: CollectResult.ParcelsSelectionUpdated
    ): CollectViewState? {
        // Unlike tenant selection, remaining here comes from the selected flags, so it reflects
        // parcels already collected.
        return prevState?.copy(
            parcels = result.parcels,
            remaining = result.parcels.count { !it.selected },
        )
    }

    private fun onScanError(prevState: CollectViewState?, result: CollectResult.ScanError): CollectViewState? {
        // Each scan error maps to its own string resource, and Unknown falls back to the generic
        // error text.
        val errorId = when (result.error) {
            ScanErrorEnum.PrematureRelease -> R.string.scan_error_hold_down
            ScanErrorEnum.Timeout -> R.string.scan_error_timeout
            ScanErrorEnum.MissingMLModel -> R.string.scan_error_ml_missing
            ScanErrorEnum.Unknown -> R.string.generic_error
        }

        // Clearing startScan here, as in onUnrecognisedQr, turns the scan request off together
        // with showing the error.
        return prevState?.copy(
            startScan = false,
            errorHandled = SingleEvent(errorId)
        )
    }

    private fun onCaptureResult(
        prevState: CollectViewState?,
        result: CollectResult.CaptureResult
    ): CollectViewState? {
        // The captured bitmap is stored together with the navigation back to the sign screen.
        return prevState?.copy(
            navigateTo = SingleEvent(CollectCaptureFragmentDirections.actionCaptureToSign()),
            capturedBitmap = result.bitmap
        )
    }

    private fun onParcelOCRCapture(
        prevState: CollectViewState?,
        result: CollectResult.ParcelOCRCapture
    ): CollectViewState? {
        // Finds the parcel by parcelId and replaces that list entry with a copy that carries the
        // OCR result. This relies on parcels supporting indexed assignment. The same state
        // instance is returned, so the change is visible only through the shared list.
        result.run {
            prevState?.parcels?.let {
                val index = it.indexOfFirst { parcel -> parcel.id == parcelId }
                it[index] = it[index].copy(ocrResult = capture)
            }
        }
        return prevState
    }

    private fun onParcelCapture(
        prevState: CollectViewState?,
        result: CollectResult.ParcelCapture
    ): CollectViewState? {
        // Same in-place replacement as the OCR handler, setting the capture field instead.
        result.run {
            prevState?.parcels?.let {
                val index = it.indexOfFirst { parcel -> parcel.id == parcelId }
                it[index] = it[index].copy(capture = capture)
            }
        }
        return prevState
    }

    private fun onBarcodeCapture(
        prevState: CollectViewState?,
        result: CollectResult.BarcodeCapture
    ): CollectViewState? {
        // Same in-place replacement, setting barcodeCapture.
        result.run {
            prevState?.parcels?.let {
                val index = it.indexOfFirst { parcel -> parcel.id == parcelId }
                it[index] = it[index].copy(barcodeCapture = capture)
            }
        }
        return prevState
    }

    private fun onUnrecognisedQr(prevState: CollectViewState?): CollectViewState? {
        return prevState?.copy(
            startScan = false,
            errorHandled = SingleEvent(R.string.scan_error_unrecognised_qr)
        )
    }

    /**
     * The flash flag is flipped relative to its current value, so two ToggleFlash results in a row
     * restore it.
     */
    private fun onToggleFlash(prevState: CollectViewState?): CollectViewState? {
        return prevState?.copy(
            isFlashEnabled = !prevState.isFlashEnabled
        )
    }

    private fun onScanStart(prevState: CollectViewState?): CollectViewState? {
        return prevState?.copy(
            startScan = true,
        )
    }

    private fun onScanStop(prevState: CollectViewState?): CollectViewState? {
        return prevState?.copy(
            startScan = false,
        )
    }

    /**
     * A sign failure goes out through messageHandled, not errorHandled, and it leaves startScan
     * and navigation untouched.
     */
    private fun onSignError(prevState: CollectViewState?): CollectViewState? {
        return prevState?.copy(
            messageHandled = SingleEvent(R.string.collect_message_error)
        )
    }
}
