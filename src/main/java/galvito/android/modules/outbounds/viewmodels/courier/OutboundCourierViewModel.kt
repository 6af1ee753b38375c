/*
 * Turns each courier intent into an Observable of results from the interactor, which the base
 * class reduces into OutboundCourierViewState with the injected reducer. FetchCouriers is given to
 * the base class as the initial intent, so the courier load starts without any user action.
 */
package galvito.android.modules.outbounds.viewmodels.courier

import dagger.hilt.android.lifecycle.HiltViewModel
import galvito.android.modules.base.BaseIntentViewModel
import galvito.android.modules.outbounds.domain.OutboundCourierInteractor
import galvito.android.modules.outbounds.intents.courier.OutboundCourierIntent
import galvito.android.modules.outbounds.intents.courier.OutboundCourierReducer
import galvito.android.modules.outbounds.intents.courier.OutboundCourierResult
import galvito.android.modules.outbounds.intents.courier.OutboundCourierViewState

import io.reactivex.Observable

import javax.inject.Inject

@HiltViewModel
class OutboundCourierViewModel @Inject constructor(
    private val interactor: OutboundCourierInteractor,
    reducer: OutboundCourierReducer
) : BaseIntentViewModel<OutboundCourierResult, OutboundCourierViewState, OutboundCourierIntent>(reducer) {

    override fun getInitialIntent(): OutboundCourierIntent = OutboundCourierIntent.FetchCouriers

    override fun getInitialViewState(): OutboundCourierViewState = OutboundCourierViewState()

    override fun handleIntent(intent: OutboundCourierIntent): Observable<OutboundCourierResult> {
        // The when has no else branch, so it must cover every intent type, and any new intent
        // needs a branch here.
        return when (intent) {
            OutboundCourierIntent.FetchCouriers -> {
                // Fetching goes through setup(), and its results pass through the same reducer as
                // create and delete.
                interactor.setup()
            }
            is OutboundCourierIntent.CreateCourier -> interactor.createCourier(intent.courierName)
            is OutboundCourierIntent.DeleteCourier -> interactor.deleteCourier(intent.courierId)
        }
    }

}
