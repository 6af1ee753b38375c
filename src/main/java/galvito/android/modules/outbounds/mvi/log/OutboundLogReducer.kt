/*
 * Turns each outbound-log result into a new state through copy and never changes the state it is
 * given. The reducer keeps no state of its own. Everything lives in OutboundLogState: the parcel
 * form, the parcel being built (currentParcel), the parcels already added, the courier selector
 * items, and one-shot SingleEvent values for navigation, capture requests and error messages. A
 * session runs from tenant selection, through scan input that fills currentParcel and the form, to
 * CreateParcel, which validates and appends to parcels, and then to overview actions. Courier
 * choice is held both in the form's courier field and in the courierItems isSelected flags, and
 * several handlers update the two together.
 */
package galvito.android.modules.outbounds.mvi.log

import com.galvito.core.mvi.Reducer
import com.galvito.core.mvi.SingleEvent
import com.galvito.form.mvi.FormFieldUpdate
import com.galvito.mobile_utils.extension.nullIfEmpty

import galvito.android.R
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.outbounds.model.OutboundParcelModel
import galvito.android.modules.outbounds.ui.log.OutboundLogDestinationFragmentDirections
import galvito.android.modules.outbounds.ui.log.OutboundLogOverviewFragmentDirections
import galvito.android.modules.outbounds.ui.log.OutboundLogParcelFragmentDirections
import galvito.android.modules.outbounds.ui.log.OutboundLogSelectTenantFragmentDirections
import galvito.android.modules.outbounds.ui.log.OutboundScanFragmentDirections
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorItem

import javax.inject.Inject

/**
 * Has no constructor dependencies, so each call depends only on the state and result it receives.
 */
class OutboundLogReducer @Inject constructor() : Reducer<OutboundLogState, OutboundLogResult> {

    /**
     * Data-carrying results are matched with is and object results by equality. Loading only
     * raises the flag; it is lowered by an invalid CreateParcel, Notified, NoParcels, Error and
     * NetworkError.
     */
    @Suppress("LongMethod", "MaxLineLength")
    override fun reduce(state: OutboundLogState, result: OutboundLogResult): OutboundLogState = when (result) {
        is OutboundLogResult.RetrievedCouriers -> onRetrievedCouriers(state, result)
        is OutboundLogResult.TenantSelected -> onTenantSelected(state, result)
        is OutboundLogResult.ParcelFormUpdate<*> -> onParcelFormUpdate(state, result)
        is OutboundLogResult.ScanInputted -> onScanInput(state, result)
        is OutboundLogResult.CreateParcel -> onAddParcel(state)
        is OutboundLogResult.DestinationInputted -> onDestinationInput(state, result)
        OutboundLogResult.CancelDestination -> onDestinationCancel(state)
        OutboundLogResult.ScanBarcode -> onScanBarcode(state)
        OutboundLogResult.ScanTracking -> onScanTracking(state)
        OutboundLogResult.AddAnotherParcel -> onAddAnotherParcel(state)
        OutboundLogResult.Notified -> onNotified(state)
        OutboundLogResult.NoParcels -> onNoParcels(state)
        OutboundLogResult.Error -> onError(state)
        OutboundLogResult.NetworkError -> onNetworkError(state)
        OutboundLogResult.Loading -> state.copy(loading = true)
        OutboundLogResult.SelectedDestination -> onAdjustDestination(state)
        OutboundLogResult.SelectedAdjustSender -> onAdjustFrom(state)
    }

    /**
     * Goes to the overview only when a tenant was already set and parcels exist, as when the
     * sender is changed through SelectedAdjustSender. Otherwise it goes on to capture. For
     * example, the first selection has tenant null and leads to capture, while a change with two
     * parcels leads back to the overview with both parcels kept. Either way the form and
     * currentParcel are cleared and a CAPTURE request is issued.
     */
    private fun onTenantSelected(
        state: OutboundLogState,
        result: OutboundLogResult.TenantSelected
    ) = if (state.tenant != null && state.parcels.isNotEmpty()) {
        OutboundLogSelectTenantFragmentDirections.actionSelectToOverview().let {
            state.copy(
                tenant = result.tenant,
                parcelForm = state.parcelForm.reset(),
                currentParcel = null,
                captureRequest = SingleEvent(CaptureRequest.CAPTURE),
                navigation = SingleEvent(NavigationEffect.Direction(it))
            )
        }
    } else {
        OutboundLogSelectTenantFragmentDirections.actionSelectToCapture().let {
            state.copy(
                tenant = result.tenant,
                parcelForm = state.parcelForm.reset(),
                currentParcel = null,
                captureRequest = SingleEvent(CaptureRequest.CAPTURE),
                navigation = SingleEvent(NavigationEffect.Direction(it))
            )
        }
    }

    /**
     * Item ids become strings, but selection compares the raw courier id with currentParcel's
     * courier. A parcel scanned before the courier list arrived therefore still shows its courier
     * ticked.
     */
    private fun onRetrievedCouriers(
        state: OutboundLogState,
        result: OutboundLogResult.RetrievedCouriers
    ) = state.copy(
        courierItems = result.couriers.map {
            SearchSelectorItem(
                id = it.id.toString(),
                line1 = it.name,
                isSelected = it.id == state.currentParcel?.courier
            )
        }
    )

    @Suppress("MagicNumber")
    private fun <V> onParcelFormUpdate(
        state: OutboundLogState,
        result: OutboundLogResult.ParcelFormUpdate<V>
    ) = when {
        // Clearing the courier field deselects every item, so the selector and the form stay in
        // step.
        result.update.field == ParcelForm::courier && result.update is FormFieldUpdate.ClearField -> {
            state.copy(
                parcelForm = state.parcelForm.update(result.update),
                courierItems = state.courierItems.map {
                    it.copy(isSelected = false)
                }
            )
        }
        // The new value is compared with each item's string id, so only a matching item is ticked
        // and any earlier choice is dropped.
        result.update.field == ParcelForm::courier && result.update is FormFieldUpdate.UpdateField -> {
            state.copy(
                parcelForm = state.parcelForm.update(result.update.field, result.update.value),
                courierItems = state.courierItems.map {
                    it.copy(isSelected = it.id == result.update.value)
                }
            )
        }
        else -> state.copy(
            parcelForm = state.parcelForm.update(result.update)
        )
    }

    private fun onScanInput(
        state: OutboundLogState,
        result: OutboundLogResult.ScanInputted
    ): OutboundLogState {
        // A scan may come without an existing parcel. In that case a blank model is the base, and
        // each null field in the result keeps the base's value.
        val currentParcel = state.currentParcel ?: OutboundParcelModel()
        return state.copy(
            currentParcel = currentParcel.copy(
                trackingNumber = result.trackingNumber ?: currentParcel.trackingNumber,
                barcode = result.barcodes?.first() ?: currentParcel.barcode,
                courier = result.courierId ?: currentParcel.courier,
                courierName = result.courierName ?: currentParcel.courierName,
                parcelCapture = result.parcelCapture ?: currentParcel.parcelCapture,
                barcodeCapture = result.barcodeCapture ?: currentParcel.barcodeCapture
            ),
            parcelForm = state.parcelForm
                .update(
                    ParcelForm::identifier,
                    result.barcodes?.first() ?: state.parcelForm.get(ParcelForm::identifier)
                ).update(
                    ParcelForm::trackingNumber,
                    result.trackingNumber
                        ?: state.parcelForm.get(ParcelForm::trackingNumber)
                ).update(
                    ParcelForm::courier,
                    result.courierId?.toString()
                        ?: state.parcelForm.get(ParcelForm::courier)
                ),
            courierItems = state.courierItems.map {
                // With no courierId the selection is left as it was. With courierId 7, only the
                // item with id "7" is selected and all others are deselected.
                it.copy(isSelected = result.courierId?.let { id -> it.id == id.toString() } ?: it.isSelected)
            },
            navigation = SingleEvent(
                if (state.currentParcel != null) {
                    // A parcel already being edited means the scan screen was opened over its
                    // details, so Up goes back there. A fresh parcel moves forward to the details
                    // screen instead.
                    NavigationEffect.Up
                } else {
                    NavigationEffect.Direction(
                        OutboundScanFragmentDirections.actionScanToDetails()
                    )
                }
            )
        )
    }

    /**
     * Stores the submitted destination form and returns to the overview.
     */
    private fun onDestinationInput(
        state: OutboundLogState,
        result: OutboundLogResult.DestinationInputted
    ) = state.copy(
        destination = result.form,
        navigation = SingleEvent(
            NavigationEffect.Direction(
                OutboundLogDestinationFragmentDirections.actionDestinationToOverview()
            )
        )
    )

    /**
     * Cancelling leaves destination as it was and returns to the overview.
     */
    private fun onDestinationCancel(
        state: OutboundLogState
    ) = state.copy(
        navigation = SingleEvent(
            NavigationEffect.Direction(
                OutboundLogDestinationFragmentDirections.actionDestinationToOverview()
            )
        )
    )

    /**
     * Paired with onScanTracking, which uses the same navigation; only the BARCODE capture request
     * and scan mode differ.
     */
    private fun onScanBarcode(
        state: OutboundLogState
    ) = state.copy(
        captureRequest = SingleEvent(CaptureRequest.BARCODE),
        barcodeScanMode = OutboundLogScanMode.BARCODE,
        navigation = SingleEvent(
            NavigationEffect.Direction(
                OutboundLogParcelFragmentDirections.actionDetailsToBarcode()
            )
        )
    )

    /**
     * Uses the same destination as onScanBarcode. The capture request and barcodeScanMode are
     * what tell that screen which value to read.
     */
    private fun onScanTracking(
        state: OutboundLogState
    ) = state.copy(
        captureRequest = SingleEvent(CaptureRequest.TRACKING),
        barcodeScanMode = OutboundLogScanMode.TRACKING,
        navigation = SingleEvent(
            NavigationEffect.Direction(
                OutboundLogParcelFragmentDirections.actionDetailsToBarcode()
            )
        )
    )

    private fun onAddParcel(state: OutboundLogState): OutboundLogState {
        // validate returns the form carrying its validation results. The invalid branch keeps that
        // form so the errors show, while currentParcel stays untouched.
        val form = state.parcelForm.validate()
        return when {
            // On failure, loading is cleared here because no navigation follows.
            form.isValid.not() -> state.copy(parcelForm = form, loading = false)
            else -> state.copy(
                parcels = state.parcels + state.currentParcel!!.copy(
                    trackingNumber = form.get(ParcelForm::trackingNumber).trim().nullIfEmpty(),
                    barcode = form.get(ParcelForm::identifier).trim().nullIfEmpty(),
                    notes = form.get(ParcelForm::notes).trim().nullIfEmpty(),
                    courier = state.courierItems.find { it.isSelected }?.id?.toInt(),
                    courierName = state.courierItems.find { it.isSelected }?.line1
                ),
                parcelForm = state.parcelForm.reset(),
                currentParcel = null,
                courierItems = state.courierItems.map {
                    // Deselects every courier so the next parcel starts with no courier ticked,
                    // matching the reset form.
                    it.copy(isSelected = false)
                },
                navigation = SingleEvent(
                    NavigationEffect.Direction(
                        OutboundLogParcelFragmentDirections.actionDetailsToOverview()
                    )
                )
            )
        }
    }

    /**
     * Only navigates. The destination itself changes when DestinationInputted arrives, and a
     * cancel leaves it as it was.
     */
    private fun onAdjustDestination(
        state: OutboundLogState
    ): OutboundLogState {
        return state.copy(
            navigation = SingleEvent(
                NavigationEffect.Direction(
                    OutboundLogOverviewFragmentDirections.actionOverviewToDestination()
                )
            )
        )
    }

    /**
     * Opens tenant selection. Because parcels already exist, onTenantSelected then returns to the
     * overview rather than to capture.
     */
    private fun onAdjustFrom(
        state: OutboundLogState
    ): OutboundLogState {
        return state.copy(
            navigation = SingleEvent(
                NavigationEffect.Direction(
                    OutboundLogOverviewFragmentDirections.actionOverviewToSelectTenant()
                )
            )
        )
    }

    /**
     * Clearing currentParcel makes the next ScanInputted start from a blank model and go forward
     * to details instead of using Up.
     */
    private fun onAddAnotherParcel(
        state: OutboundLogState
    ): OutboundLogState {
        return state.copy(
            currentParcel = null,
            navigation = SingleEvent(
                NavigationEffect.Direction(
                    OutboundLogOverviewFragmentDirections.actionOverviewToScan()
                )
            )
        )
    }

    /**
     * Ends the flow after notification and lowers the loading flag raised by Loading.
     */
    private fun onNotified(
        state: OutboundLogState
    ): OutboundLogState {
        return state.copy(
            loading = false,
            navigation = SingleEvent(
                NavigationEffect.Direction(
                    OutboundLogOverviewFragmentDirections.actionOverviewToExit()
                )
            )
        )
    }

    /**
     * The error is a string resource id wrapped in a SingleEvent, so it is shown once and not
     * again when the state is redrawn.
     */
    private fun onNoParcels(
        state: OutboundLogState
    ): OutboundLogState {
        return state.copy(
            loading = false,
            errorNotification = SingleEvent(
                R.string.outbound_log_overview_error_no_parcels
            )
        )
    }

    /**
     * Generic failure: stops loading and shows the generic error message.
     */
    private fun onError(state: OutboundLogState) = state.copy(
        loading = false,
        errorNotification = SingleEvent(
            R.string.generic_error
        )
    )

    /**
     * Same as onError, but with the network message.
     */
    private fun onNetworkError(state: OutboundLogState) = state.copy(
        loading = false,
        errorNotification = SingleEvent(
            R.string.generic_network
        )
    )
}
