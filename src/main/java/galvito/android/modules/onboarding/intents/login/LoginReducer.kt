/*
 * Reduces login effects into a new LoginViewState plus an optional side effect. Loading sets the
 * loading flag, and LoggedIn, LoginFailed and Canceled each clear it. LoggedIn and LoginFailed
 * also emit a side effect for the view to handle once.
 */
package galvito.android.modules.onboarding.intents.login

import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import com.galvito.mvi.base.reduceResult

import java.net.UnknownHostException

import javax.inject.Inject

import retrofit2.HttpException

class LoginReducer @Inject constructor() : Reducer<LoginViewState, LoginEffect, LoginSideEffect>() {

    override suspend fun reduce(
        state: LoginViewState,
        effect: LoginEffect
    ): ReduceResult<LoginViewState, LoginSideEffect> =
        when (effect) {
            is LoginEffect.LoginFailed -> onLoginFailed(state, effect)
            LoginEffect.Loading -> reduceResult(state.copy(loading = true))
            LoginEffect.LoggedIn -> onLoggedIn(state)
            // Canceled only clears loading and emits no side effect.
            LoginEffect.Canceled -> reduceResult(state.copy(loading = false))
        }

    private fun onLoggedIn(state: LoginViewState): ReduceResult<LoginViewState, LoginSideEffect> {
        return reduceResult(LoginSideEffect.LoggedIn, state.copy(loading = false))
    }

    private fun onLoginFailed(
        state: LoginViewState,
        effect: LoginEffect.LoginFailed
    ): ReduceResult<LoginViewState, LoginSideEffect> {
        val error = effect.error

        // A null error, or any type not listed, falls through to OTHER; for example HTTP 402 gives
        // RESTRICTED_ACCESS, while 401 or 500 give OTHER.
        val errorType = when (error) {
            is UnknownHostException -> LoginFailureType.NETWORK
            is HttpException -> when (error.code()) {
                400, 403, 404 -> LoginFailureType.INCORRECT
                402 -> LoginFailureType.RESTRICTED_ACCESS
                else -> LoginFailureType.OTHER
            }
            else -> LoginFailureType.OTHER
        }

        return reduceResult(
            LoginSideEffect.LoginFailure(errorType),
            state.copy(loading = false)
        )
    }
}
