/*
 * Folds core effects into a new view state. NavigationReady only sets the ready flag, while an
 * authentication result picks a login destination and wraps it in a one-shot navigation event.
 */
package galvito.android.modules.core.intents

import androidx.navigation.NavDirections
import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import com.galvito.mvi.base.reduceResult
import galvito.android.modules.base.SingleEvent
import galvito.android.modules.onboarding.ui.LoginFragmentDirections
import javax.inject.Inject

class CoreReducer @Inject constructor() : Reducer<
        CoreViewState,
        CoreEffect,
        CoreSideEffect>() {

    override suspend fun reduce(
        state: CoreViewState,
        effect: CoreEffect
    ): ReduceResult<CoreViewState, CoreSideEffect> =
        when (effect) {
            is CoreEffect.ProcessedAuthentication -> onAuthentication(state, effect)
            CoreEffect.NavigationReady -> state.copy(ready = true).reduceResult()
        }

    private fun onAuthentication(
        state: CoreViewState,
        effect: CoreEffect.ProcessedAuthentication
    ): ReduceResult<CoreViewState, CoreSideEffect> {
        val navigation: NavDirections? = when {
            // Migration wins over success, so when both flags are true the user goes to migration,
            // and a failure without migration yields null, meaning no navigation.
            effect.migrationRequired -> LoginFragmentDirections.actionLoginToMigration()
            effect.successful -> LoginFragmentDirections.actionLoginToMain()
            else -> null
        }

        return state.copy(
                ready = !effect.successful,
                navigation = SingleEvent(navigation)
            ).reduceResult()
    }
}
