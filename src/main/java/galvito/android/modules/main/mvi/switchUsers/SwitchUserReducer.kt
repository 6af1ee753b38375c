/*
 * Turns each switch-user effect into a new view state, adding a side effect when the UI must act:
 * show the password prompt, show an error message, or navigate to settings. reduce(state) yields a
 * state alone, while reduceEffect pairs the state with one side effect. Message text is read from
 * string resources through the injected Context.
 */
package galvito.android.modules.main.mvi.switchUsers

import android.content.Context
import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import galvito.android.R
import galvito.android.modules.main.ui.SwitchUserFragmentDirections
import javax.inject.Inject

class SwitchUserReducer @Inject constructor(private val context: Context) :
    Reducer<SwitchUserViewState, SwitchUserEffect, SwitchUserSideEffect>() {
    override suspend fun reduce(
        state: SwitchUserViewState,
        effect: SwitchUserEffect
    ): ReduceResult<SwitchUserViewState, SwitchUserSideEffect> {
        // The when covers every subclass of the sealed SwitchUserEffect, so a new effect needs a
        // branch here. Loading sets loading and LoadingAuthentication sets authenticationLoading,
        // and every error branch clears both flags.
        return when (effect) {
            is SwitchUserEffect.RetrievedUsers -> reduce(onRetrievedUsers(state, effect))
            is SwitchUserEffect.RequestAuthentication -> onRequestAuthentication(state, effect)
            is SwitchUserEffect.FailedAuthentication -> onFailedAuthentication(state)
            is SwitchUserEffect.Authenticated -> onAuthenticated(state)
            is SwitchUserEffect.Cancel -> onCancel(state)
            is SwitchUserEffect.Loading -> reduce(state.copy(loading = true))
            is SwitchUserEffect.LoadingAuthentication -> reduce(state.copy(authenticationLoading = true))
            is SwitchUserEffect.NetworkError -> reduceEffect(
                sideEffect = SwitchUserSideEffect.ErrorNotification(context.resources.getString(R.string.generic_network)),
                state = state.copy(loading = false, authenticationLoading = false)
            )
            is SwitchUserEffect.Error -> reduceEffect(
                sideEffect = SwitchUserSideEffect.ErrorNotification(context.resources.getString(R.string.generic_error)),
                state = state.copy(loading = false, authenticationLoading = false)
            )

            is SwitchUserEffect.Nothing -> reduce(state)
        }
    }

    private fun onRetrievedUsers(
        state: SwitchUserViewState,
        effect: SwitchUserEffect.RetrievedUsers
    ): SwitchUserViewState {
        // Replaces the previous PagingData instead of merging with it, and clears loading.
        return state.copy(users = effect.users, loading = false)
    }

    private fun onRequestAuthentication(
        state: SwitchUserViewState,
        effect: SwitchUserEffect.RequestAuthentication
    ): ReduceResult<SwitchUserViewState, SwitchUserSideEffect> {
        // Records the chosen email in selectedUser and asks for the password prompt, leaving both
        // loading flags untouched.
        return reduceEffect(
            sideEffect = SwitchUserSideEffect.DisplayAuthentication,
            state = state.copy(selectedUser = effect.email)
        )
    }


    private fun onAuthenticated(state: SwitchUserViewState): ReduceResult<SwitchUserViewState, SwitchUserSideEffect> {
        // Navigates to settings with an unchanged copy of the state, so authenticationLoading
        // stays as it was.
        return reduceEffect(
            sideEffect = SwitchUserSideEffect.Navigation(SwitchUserFragmentDirections.actionSwitchToSettings()),
            state = state.copy()
        )
    }

    private fun onFailedAuthentication(state: SwitchUserViewState): ReduceResult<SwitchUserViewState, SwitchUserSideEffect> {
        // Clears both loading flags and shows the incorrect-credentials message whatever the HTTP
        // status.
        return reduceEffect(
            sideEffect = SwitchUserSideEffect.AuthenticationErrorNotification(context.resources.getString(R.string.onboarding_login_error_incorrect_cred)),
            state = state.copy(loading = false, authenticationLoading = false)
        )
    }

    /**
     * Goes to the same settings destination as a successful login.
     */
    private fun onCancel(state: SwitchUserViewState): ReduceResult<SwitchUserViewState, SwitchUserSideEffect> {
        return reduceEffect(
            sideEffect = SwitchUserSideEffect.Navigation(SwitchUserFragmentDirections.actionSwitchToSettings()),
            state = state.copy()
        )
    }
}
