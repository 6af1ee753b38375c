/*
 * Folds each SwitchUserEffect into the current SwitchUserViewState and returns a ReduceResult
 * holding the new state and, for some effects, one SwitchUserSideEffect. Data and loading effects
 * only change state. Authentication, cancel and error effects also emit a side effect, such as
 * navigation to settings or a message read from string resources through the injected Context.
 */
package galvito.android.modules.main.intents.switchUsers

import android.content.Context
import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import com.galvito.mvi.base.reduceResult
import galvito.android.R
import galvito.android.modules.main.ui.SwitchUserFragmentDirections
import javax.inject.Inject

class SwitchUserReducer @Inject constructor (
    private val context: Context
) : Reducer<SwitchUserViewState, SwitchUserEffect, SwitchUserSideEffect>() {
    override suspend fun reduce(
        state: SwitchUserViewState,
        effect: SwitchUserEffect
    ): ReduceResult<SwitchUserViewState, SwitchUserSideEffect> {
        // This when is exhaustive over the sealed effect type, so adding an effect subtype stops
        // compiling until it gets a branch here.
        return when (effect) {
            is SwitchUserEffect.RetrievedUsers -> onRetrievedUsers(state, effect).reduceResult()
            is SwitchUserEffect.RequestAuthentication -> onRequestAuthentication(state, effect)
            is SwitchUserEffect.FailedAuthentication -> onFailedAuthentication(state, effect)
            is SwitchUserEffect.Authenticated -> onAuthenticated(state)
            SwitchUserEffect.Cancel -> onCancel(state)
            // Loading flags are only set here. isLoading is cleared by onRetrievedUsers, and both
            // flags are cleared by the error and failed-authentication branches.
            SwitchUserEffect.Loading -> state.copy(isLoading = true).reduceResult()
            SwitchUserEffect.LoadingAuthentication -> state.copy(isLoadingAuthentication = true).reduceResult()
            // Both network and generic failures clear both loading flags, so the state stops
            // reporting either request as in progress.
            SwitchUserEffect.NetworkError -> {
                SwitchUserSideEffect.ErrorNotification(
                    context.resources.getString(R.string.generic_network)
                )
                .reduceResult(
                    state.copy(
                        isLoadingAuthentication = false,
                        isLoading = false
                    )
                )
            }
            SwitchUserEffect.Error -> SwitchUserSideEffect.ErrorNotification(context.resources.getString(R.string.generic_error))
                .reduceResult(
                    state.copy(
                        isLoadingAuthentication = false,
                        isLoading = false
                    )
                )
            SwitchUserEffect.Nothing -> state.reduceResult()
        }
    }

    private fun onRetrievedUsers(
        state: SwitchUserViewState,
        effect: SwitchUserEffect.RetrievedUsers
    ) = state.copy(
        users = effect.users,
        isLoading = false
    )

    /**
     * Keeps the chosen email in state while the side effect asks the view to show the
     * authentication step.
     */
    private fun onRequestAuthentication(
        state: SwitchUserViewState,
        effect: SwitchUserEffect.RequestAuthentication
    ) = SwitchUserSideEffect.DisplayAuthentication.reduceResult( state.copy(
        email = effect.email
    ))

    private fun onAuthenticated(
        state: SwitchUserViewState,
    ) = SwitchUserSideEffect.Navigation( SwitchUserFragmentDirections.actionSwitchToSettings())
        .reduceResult(
            state.copy()
        )

    /**
     * Uses a side effect type separate from ErrorNotification for the incorrect-credentials
     * message, and clears both loading flags.
     */
    private fun onFailedAuthentication(
        state: SwitchUserViewState,
        effect: SwitchUserEffect.FailedAuthentication
    ) = SwitchUserSideEffect.AuthenticationErrorNotification(context.resources.getString(R.string.login_error_incorrect_cred))
        .reduceResult(
            state.copy(
                isLoadingAuthentication = false,
                isLoading = false
            )
        )

    /**
     * Cancelling leads to the same settings destination as a successful authentication, with the
     * state left as it is.
     */
    private fun onCancel(
        state: SwitchUserViewState
    ) = SwitchUserSideEffect.Navigation( SwitchUserFragmentDirections.actionSwitchToSettings())
        .reduceResult(
            state.copy()
        )
}
