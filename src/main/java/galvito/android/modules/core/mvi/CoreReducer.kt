/*
 * Folds CoreEffect values into CoreViewState, choosing the destination after authentication and
 * setting the ready flag.
 */
package galvito.android.modules.core.mvi

import com.galvito.analytics.AnalyticsService
import com.galvito.core.mvi.SingleEvent
import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import galvito.android.modules.onboarding.ui.AuthenticationFragmentDirections
import javax.inject.Inject

class CoreReducer @Inject constructor(
    private val analyticsService: AnalyticsService
) : Reducer<CoreViewState, CoreEffect, CoreSideEffect>() {
    override suspend fun reduce(state: CoreViewState, effect: CoreEffect): ReduceResult<CoreViewState, CoreSideEffect> {
        return when (effect) {
            is CoreEffect.ProcessedAuthentication -> onAuthentication(state, effect)
            CoreEffect.NavigationReady -> state.copy(ready = true).reduce()
        }
    }

    private fun onAuthentication(state: CoreViewState, effect: CoreEffect.ProcessedAuthentication): ReduceResult<CoreViewState, CoreSideEffect> {
        // Migration is checked first, so it wins even when the session check failed:
        // successful=false with migrationRequired=true still goes to migration with ready=true.
        // Both false gives a null event with ready=true, and successful alone goes to main with
        // ready=false.
        val navigation = when {
            effect.migrationRequired -> AuthenticationFragmentDirections.actionAuthenticationToMigration()
            effect.successful -> AuthenticationFragmentDirections.actionAuthenticationToMain()
            else -> null
        }
        // A new SingleEvent is built on every authentication effect, even when navigation is null.
        return state.copy(
            ready = !effect.successful,
            navigation = SingleEvent(
                event = navigation,
                eventName = "navigation",
                analyticsService = analyticsService
            )
        ).reduce()
    }
}
