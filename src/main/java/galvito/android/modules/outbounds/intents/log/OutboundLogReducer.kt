/*
 * Turns each outbound-log result into the next view state for a multi-screen flow: pick a tenant,
 * scan a parcel, edit its details, set a destination and review an overview. reduce dispatches on
 * the result kind to one private handler. Each handler copies the previous state, changes only the
 * fields that result concerns, and usually attaches a one-shot navigation, capture or message
 * event. Every branch returns null when the previous state is null. A parcel is built up in
 * currentParcel across scans, then moved into the parcels list when the details form is submitted.
 */
package galvito.android.modules.outbounds.intents.log

import galvito.android.R
import galvito.android.modules.base.Reducer
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.outbounds.ui.log.OutboundLogDestinationFragmentDirections
import galvito.android.modules.outbounds.ui.log.OutboundLogOverviewFragmentDirections
import galvito.android.modules.outbounds.ui.log.OutboundLogResultFragmentDirections
import galvito.android.modules.outbounds.ui.log.OutboundLogSelectTenantFragmentDirections
import galvito.android.modules.outbounds.ui.log.OutboundScanFragmentDirections

import javax.inject.Inject

/**
 * Has no dependencies, so injection only needs the empty constructor.
 */
class OutboundLogReducer @Inject constructor()
    : Reducer<OutboundLogViewState, OutboundLogResult> {

    override fun reduce(
        prevState: OutboundLogViewState?,
        result: OutboundLogResult
    ): OutboundLogViewState? {
        // With no else branch, this when must cover every result kind to compile, so a new kind
        // needs a handler here.
        return when (result) {
            is OutboundLogResult.TenantSelected -> onTenantSelected(prevState, result)
            is OutboundLogResult.ScanInputted -> onScanInput(prevState, result)
            is OutboundLogResult.RetrievedCouriers -> onRetrievedCouriers(prevState, result)
            is OutboundLogResult.DestinationInputted -> onDestinationInput(prevState, result)
            OutboundLogResult.CancelDestination -> onDestinationCancel(prevState)
            OutboundLogResult.ScanBarcode -> onScanBarcode(prevState)
            OutboundLogResult.ScanTracking -> onScanTracking(prevState)
            is OutboundLogResult.AddParcel -> onAddParcel(prevState, result)
            OutboundLogResult.AddAnotherParcel -> onAddAnotherParcel(prevState)
            OutboundLogResult.Notified -> onNotified(prevState)
            OutboundLogResult.NoParcels -> onNoParcels(prevState)
            OutboundLogResult.Error -> onError(prevState)
            OutboundLogResult.NetworkError -> onNetworkError(prevState)
            // Only Loading sets the flag; the Notified, NoParcels, Error and NetworkError handlers
            // clear it.
            OutboundLogResult.Loading -> prevState?.copy(isLoading = true)
            OutboundLogResult.AdjustDestination -> onAdjustDestination(prevState)
            OutboundLogResult.AdjustFrom -> onAdjustFrom(prevState)
        }
    }

    private fun onTenantSelected(prevState: OutboundLogViewState?,
                                 result: OutboundLogResult.TenantSelected): OutboundLogViewState? {
        // If a tenant is already set and, say, two parcels exist, choosing a tenant again returns
        // to the overview; on the first pick, or with no parcels yet, it goes on to capture.
        val action = if (prevState?.tenant != null && prevState.parcels.isNotEmpty()) {
            OutboundLogSelectTenantFragmentDirections.actionSelectToOverview()
        }
        else {
            OutboundLogSelectTenantFragmentDirections.actionSelectToCapture()
        }

        // The capture request is CAPTURE on both paths; only the navigation target depends on the
        // check above.
        return prevState?.copy(
                tenant = result.tenant,
                capture = SingleEvent(CaptureRequest.CAPTURE),
                navigation = SingleEvent(action))
    }

    private fun onRetrievedCouriers(prevState: OutboundLogViewState?,
                                    result: OutboundLogResult.RetrievedCouriers): OutboundLogViewState? {
        return prevState?.copy(couriers = result.couriers)
    }

    private fun onScanInput(prevState: OutboundLogViewState?,
                            result: OutboundLogResult.ScanInputted): OutboundLogViewState? {
        if (prevState == null) return null
        // Starts an empty parcel when no scan is in progress, so the first scan creates the
        // parcel.
        val currentParcel = prevState.currentParcel ?: OutboundParcelModel()
        // Each field keeps its old value when the result's value is null, so a later barcode scan
        // does not erase a tracking number found earlier. A non-null but empty barcodes list makes
        // first() throw NoSuchElementException.
        val updatedParcel = currentParcel.copy(
                trackingNumber = result.trackingNumber ?: currentParcel.trackingNumber,
                barcode = result.barcodes?.first() ?: currentParcel.barcode,
                courier = result.courierId ?: currentParcel.courier,
                courierName = result.courierName ?: currentParcel.courierName,
                parcelCapture = result.parcelCapture ?: currentParcel.parcelCapture,
                barcodeCapture = result.barcodeCapture ?: currentParcel.barcodeCapture
        )

        return prevState.copy(
                currentParcel = updatedParcel,
                navigation = SingleEvent(OutboundScanFragmentDirections.actionScanToDetails())
        )
    }

    private fun onDestinationInput(prevState: OutboundLogViewState?,
                                   result: OutboundLogResult.DestinationInputted): OutboundLogViewState? {
        return prevState?.copy(
                destination = result.form,
                navigation = SingleEvent(OutboundLogDestinationFragmentDirections.actionDestinationToOverview())
        )
    }

    /**
     * Returns to the overview without touching the stored destination.
     */
    private fun onDestinationCancel(prevState: OutboundLogViewState?): OutboundLogViewState? {
        return prevState?.copy(
                navigation = SingleEvent(OutboundLogDestinationFragmentDirections.actionDestinationToOverview())
        )
    }

    /**
     * Both scan handlers use the same navigation and differ only in scanMode and capture request,
     * which tell the scan screen what to read.
     */
    private fun onScanBarcode(prevState: OutboundLogViewState?): OutboundLogViewState? {
        return prevState?.copy(
                // scanning mode
                scanMode = OutboundLogScanMode.BARCODE,
                capture = SingleEvent(CaptureRequest.BARCODE),
                navigation = SingleEvent(OutboundLogResultFragmentDirections.actionDetailsToBarcode())
        )
    }

    private fun onScanTracking(prevState: OutboundLogViewState?): OutboundLogViewState? {
        return prevState?.copy(
                // scanning mode
                scanMode = OutboundLogScanMode.TRACKING,
                capture = SingleEvent(CaptureRequest.TRACKING),
                navigation = SingleEvent(OutboundLogResultFragmentDirections.actionDetailsToBarcode())
        )
    }

    private fun onAddParcel(prevState: OutboundLogViewState?,
                            result: OutboundLogResult.AddParcel): OutboundLogViewState? {
        if (prevState == null) return null
        // Precondition: a scan input must already have set currentParcel; otherwise !! throws
        // NullPointerException.
        val currentParcel = prevState.currentParcel!!
        // Unlike the merge in onScanInput, form values overwrite even when null, while
        // parcelCapture and barcodeCapture carry over from the scans.
        val updatedParcel = currentParcel.copy(trackingNumber = result.form.trackingNumber,
                barcode = result.form.barcode,
                notes = result.form.notes,
                courier = result.form.courierId,
                courierName = result.form.courierName)

        // Clearing currentParcel means the next scan starts a new parcel instead of editing this
        // one.
        return prevState.copy(
                parcels = addParcel(prevState, updatedParcel),
                currentParcel = null,
                navigation = SingleEvent(OutboundLogResultFragmentDirections.actionDetailsToOverview())
        )
    }

    /**
     * Appends to the list object the previous state holds and returns that same object, so the old
     * and new states share one list.
     */
    private fun addParcel(prevState: OutboundLogViewState,
                          parcel: OutboundParcelModel): ArrayList<OutboundParcelModel> {
        with(prevState) {
            val parcels: ArrayList<OutboundParcelModel> = this.parcels
            parcels.add(parcel)
            return parcels
        }
    }

    private fun onAdjustDestination(prevState: OutboundLogViewState?): OutboundLogViewState? {
        return prevState?.copy(navigation = SingleEvent(OutboundLogOverviewFragmentDirections.actionOverviewToDestination()))
    }

    private fun onAdjustFrom(prevState: OutboundLogViewState?): OutboundLogViewState? {
        return prevState?.copy(navigation = SingleEvent(OutboundLogOverviewFragmentDirections.actionOverviewToSelectTenant()))
    }

    /**
     * Drops any half-built parcel before going back to scanning.
     */
    private fun onAddAnotherParcel(prevState: OutboundLogViewState?): OutboundLogViewState? {
        return prevState?.copy(currentParcel = null,
                navigation = SingleEvent(OutboundLogOverviewFragmentDirections.actionOverviewToScan()))
    }

    /**
     * Clears the loading flag set by Loading while leaving the flow.
     */
    private fun onNotified(prevState: OutboundLogViewState?): OutboundLogViewState? {
        return prevState?.copy(navigation = SingleEvent(OutboundLogOverviewFragmentDirections.actionOverviewToExit()),
                isLoading = false)
    }

    /**
     * Messages carry string resource ids wrapped in SingleEvent, and isLoading is reset with them.
     */
    private fun onNoParcels(prevState: OutboundLogViewState?): OutboundLogViewState? {
        return prevState?.copy(
                isLoading = false,
                message = SingleEvent(R.string.outbound_log_overview_error_no_parcels)
        )
    }

    private fun onError(prevState: OutboundLogViewState?): OutboundLogViewState? {
        return prevState?.copy(
                isLoading = false,
                message = SingleEvent(R.string.generic_error)
        )
    }

    private fun onNetworkError(prevState: OutboundLogViewState?): OutboundLogViewState? {
        return prevState?.copy(
                isLoading = false,
                message = SingleEvent(R.string.generic_network)
        )
    }
}
