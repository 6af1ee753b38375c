/*
 * Runs the outbound log screen: handleIntent turns each intent into results, and
 * OutboundLogReducer folds them into OutboundLogState. The initial intent is Setup, which returns
 * the interactor's courier request. Most other intents map straight to a single result with
 * flowOf. ScanInput and Notify go through OutboundLogInteractor and read viewStateFlow.value at
 * the moment they are handled, so their output depends on the state built by earlier intents.
 */
package galvito.android.modules.outbounds.viewmodel.log

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.BaseIntentViewModel
import galvito.android.modules.outbounds.domain.OutboundLogInteractor
import galvito.android.modules.outbounds.mvi.log.OutboundLogIntent
import galvito.android.modules.outbounds.mvi.log.OutboundLogReducer
import galvito.android.modules.outbounds.mvi.log.OutboundLogResult
import galvito.android.modules.outbounds.mvi.log.OutboundLogState
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow

@HiltViewModel
class OutboundLogViewModel @Inject constructor(
	private val interactor: OutboundLogInteractor,
	reducer: OutboundLogReducer,
	analyticsService: AnalyticsService,
	dispatcher: CoroutineDispatcher,
) : BaseIntentViewModel<
	OutboundLogResult,
	OutboundLogState,
	OutboundLogIntent>(reducer, analyticsService, dispatcher) {

	override val initialState: Lazy<OutboundLogState> = lazy {
		OutboundLogState()
	}

	override val initialIntent: OutboundLogIntent = OutboundLogIntent.Setup

	/**
	 * Setup returns the interactor's Flow directly, while ScanInput and Notify adapt Rx
	 * Observables with asFlow; every other branch emits exactly one result.
	 */
	override fun handleIntent(intent: OutboundLogIntent): Flow<OutboundLogResult> {
		return when (intent) {
			OutboundLogIntent.Setup -> {
				interactor.requestCouriers()
			}

			is OutboundLogIntent.SelectTenant -> {
				flowOf(OutboundLogResult.TenantSelected(intent.tenant))
			}

			is OutboundLogIntent.DestinationInput -> {
				flowOf(OutboundLogResult.DestinationInputted(intent.form))
			}

			OutboundLogIntent.SkipDestinationInput -> {
				flowOf(OutboundLogResult.CancelDestination)
			}

			OutboundLogIntent.ScanBarcode -> {
				flowOf(OutboundLogResult.ScanBarcode)
			}

			OutboundLogIntent.ScanTracking -> {
				flowOf(OutboundLogResult.ScanTracking)
			}

			is OutboundLogIntent.ScanInput -> {
				// The scan mode is read from the state current when this intent is handled.
				interactor.processScanInput(
					input = intent,
					mode = viewStateFlow.value.barcodeScanMode,
				).asFlow()
			}

			is OutboundLogIntent.ParcelFormIntent<*> -> {
				flowOf(OutboundLogResult.ParcelFormUpdate(intent.field))
			}

			is OutboundLogIntent.SubmitParcelForm -> {
				flowOf(OutboundLogResult.CreateParcel)
			}

			OutboundLogIntent.AddParcel -> {
				flowOf(OutboundLogResult.AddAnotherParcel)
			}

			is OutboundLogIntent.Notify -> {
				onNotify().asFlow()
			}

			OutboundLogIntent.SelectDestination -> {
				flowOf(OutboundLogResult.SelectedDestination)
			}

			OutboundLogIntent.SelectAdjustSender -> {
				flowOf(OutboundLogResult.SelectedAdjustSender)
			}
		}
	}

	/**
	 * Works on a snapshot of the state taken when Notify is handled, so the submission uses the
	 * tenant, parcels and destination as they stand at that moment.
	 */
	private fun onNotify(): Observable<OutboundLogResult> {
		val state = viewStateFlow.value

		// Submission needs both a selected tenant and at least one parcel. For example, a selected
		// tenant with an empty parcel list yields only NoParcels. Otherwise Loading is emitted
		// first via startWith, followed by whatever submitParcels emits.
		return if (state.tenant != null && state.parcels.isNotEmpty()) {
			interactor
				.submitParcels(
					tenant = state.tenant,
					parcelModels = state.parcels,
					destination = state.destination,
				)
				.startWith(OutboundLogResult.Loading)
		} else {
			Observable.just(OutboundLogResult.NoParcels)
		}
	}
}
