/*
 * Coordinates the outbound log form: on start it requests couriers, then maps user intents to
 * OutboundLogResult streams for the reducer. Most intents become a single immediate result.
 * Courier loading, scan input processing and parcel submission go to OutboundLogInteractor. Scan
 * processing and submission read the current viewState, so their outcome depends on state the
 * reducer has already built.
 */
package galvito.android.modules.outbounds.viewmodels.log

import dagger.hilt.android.lifecycle.HiltViewModel
import galvito.android.modules.base.BaseIntentViewModel
import galvito.android.modules.outbounds.domain.OutboundLogInteractor
import galvito.android.modules.outbounds.intents.log.OutboundLogIntent
import galvito.android.modules.outbounds.intents.log.OutboundLogReducer
import galvito.android.modules.outbounds.intents.log.OutboundLogResult
import galvito.android.modules.outbounds.intents.log.OutboundLogViewState
import io.reactivex.Observable
import javax.inject.Inject

@HiltViewModel
class OutboundLogViewModel @Inject constructor(private val interactor: OutboundLogInteractor, reducer: OutboundLogReducer) : BaseIntentViewModel<OutboundLogResult, OutboundLogViewState, OutboundLogIntent>(reducer) {
    override val initialViewState: OutboundLogViewState = OutboundLogViewState()

    /**
     * Returning GetCouriers here makes the courier request the first intent handled, before any
     * user action.
     */
    override val initialIntent: OutboundLogIntent
        get() = OutboundLogIntent.GetCouriers

    override fun handleIntent(intent: OutboundLogIntent): Observable<OutboundLogResult> {
        return when (intent) {
            is OutboundLogIntent.SelectTenant -> Observable.just(OutboundLogResult.TenantSelected(intent.tenant))
            is OutboundLogIntent.GetCouriers -> interactor.requestCouriers()
            is OutboundLogIntent.ScanBarcode -> Observable.just(OutboundLogResult.ScanBarcode)
            is OutboundLogIntent.ScanTracking -> Observable.just(OutboundLogResult.ScanTracking)
            is OutboundLogIntent.DestinationInput -> Observable.just(OutboundLogResult.DestinationInputted(intent.form))
            is OutboundLogIntent.SkipDestinationInput -> Observable.just(OutboundLogResult.CancelDestination)
            is OutboundLogIntent.ScanInput -> interactor.processScanInput(intent, viewState.value?.barcodeScanMode)
            is OutboundLogIntent.ResultInput -> Observable.just(OutboundLogResult.AddParcel(intent.form))
            is OutboundLogIntent.AddParcel -> Observable.just(OutboundLogResult.AddAnotherParcel)
            is OutboundLogIntent.Notify -> onNotify()
            is OutboundLogIntent.AdjustDestination -> Observable.just(OutboundLogResult.AdjustDestination)
            is OutboundLogIntent.AdjustFrom -> Observable.just(OutboundLogResult.AdjustFrom)
        }
    }

    /**
     * Submits only when the current state has a tenant and at least one parcel. For example, a
     * tenant with zero parcels, or a missing view state, yields NoParcels and no interactor call.
     * Otherwise Loading is emitted first through startWith, followed by whatever submitParcels
     * emits, so the UI can show progress before the submission starts emitting.
     */
    private fun onNotify(): Observable<OutboundLogResult> {
        return viewState.value?.let {
            if (it.tenant != null && it.parcels.isNotEmpty()) {
                interactor.submitParcels(it.tenant, it.parcels, it.destination)
                    .startWith(OutboundLogResult.Loading)
            } else {
                Observable.just(OutboundLogResult.NoParcels)
            }
        } ?: Observable.just(OutboundLogResult.NoParcels)
    }
}
