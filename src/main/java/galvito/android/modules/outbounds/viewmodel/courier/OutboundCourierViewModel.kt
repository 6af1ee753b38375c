/*
 * Turns courier-screen intents into flows of results from the interactor, and passes the reducer,
 * analytics service and dispatcher up to BaseIntentViewModel, which holds the view state. This
 * class keeps no state of its own: every intent goes through handleIntent, and each branch there
 * hands off to one interactor call.
 */
package galvito.android.modules.outbounds.viewmodel.courier

import dagger.hilt.android.lifecycle.HiltViewModel
import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.BaseIntentViewModel

import galvito.android.modules.outbounds.domain.OutboundCourierInteractor
import galvito.android.modules.outbounds.mvi.courier.OutboundCourierIntent
import galvito.android.modules.outbounds.mvi.courier.OutboundCourierReducer
import galvito.android.modules.outbounds.mvi.courier.OutboundCourierResult
import galvito.android.modules.outbounds.mvi.courier.OutboundCourierViewState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class OutboundCourierViewModel @Inject constructor(
    private val interactor: OutboundCourierInteractor,
    reducer: OutboundCourierReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher,
) : BaseIntentViewModel<OutboundCourierResult, OutboundCourierViewState, OutboundCourierIntent>(
    reducer = reducer,
    analyticsService = analyticsService,
    dispatcher = dispatcher,
) {
    /**
     * lazy puts off building the default view state until the base class first reads it.
     */
    override val initialState = lazy { OutboundCourierViewState() }
    /**
     * FetchCouriers maps to interactor.setup(), not to a separate fetch call, so changing the
     * starting intent changes which interactor path runs first.
     */
    override val initialIntent: OutboundCourierIntent = OutboundCourierIntent.FetchCouriers
    /**
     * The when is used as an expression with no else, so it must cover every intent type, and a
     * new intent type will not compile until it gets a branch here.
     */
    override fun handleIntent(intent: OutboundCourierIntent): Flow<OutboundCourierResult> = when (intent) {
        OutboundCourierIntent.FetchCouriers -> interactor.setup()
        is OutboundCourierIntent.CreateCourier -> interactor.createCourier(intent.courierName)
        is OutboundCourierIntent.DeleteCourier -> interactor.deleteCourier(intent.courierId)
    }
}
