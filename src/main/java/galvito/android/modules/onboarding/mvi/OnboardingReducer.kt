/*
 * Turns each OnboardingEffect into the next OnboardingViewState plus, for most effects, one
 * OnboardingSideEffect. reduce dispatches on the effect type to a private handler, and every
 * branch except Loading sets loading to false, so any other effect clears the flag that Loading
 * sets. For SSO logins the handler reads serverId from the injected PersistentStore to pick an
 * authentication base URL. For failures it sorts the error into a LoginFailureType. The reducer
 * keeps no state of its own.
 */
package galvito.android.modules.onboarding.mvi

import com.galvito.mvi.base.ReduceResult
import com.galvito.mvi.base.Reducer
import com.galvito.security.store.PersistentStore

import java.net.UnknownHostException

import javax.inject.Inject

import retrofit2.HttpException

/**
 * persistentStore is read only for serverId, and it is read afresh on each SSO LoginRequested.
 */
class OnboardingReducer @Inject constructor(
    private val persistentStore: PersistentStore
) : Reducer<OnboardingViewState, OnboardingEffect, OnboardingSideEffect>() {
    override suspend fun reduce(
        state: OnboardingViewState,
        effect: OnboardingEffect
    ): ReduceResult<OnboardingViewState, OnboardingSideEffect> {
        // The when is exhaustive over the sealed OnboardingEffect, so adding a subtype breaks
        // compilation until it gets a branch here. Canceled and Loading change only the loading
        // flag and pass no side effect.
        return when (effect) {
            is OnboardingEffect.LoginRequested -> onLoginRequested(effect, state)
            is OnboardingEffect.LoggedIn -> onLoggedIn(state)
            is OnboardingEffect.LoginFailed -> onLoginFailed(state, effect)
            is OnboardingEffect.ResetInstructionsSent -> onResetPassword(state)
            is OnboardingEffect.ResetInstructionsFailed -> onResetPasswordFailed(state)
            is OnboardingEffect.Canceled -> state.copy(loading = false).reduce()
            is OnboardingEffect.Loading -> state.copy(loading = true).reduce()
        }
    }

    /**
     * Both paths store the entered email in state and clear loading; only the SSO path also builds
     * a URL.
     */
    private fun onLoginRequested(
        effect: OnboardingEffect.LoginRequested,
        state: OnboardingViewState
    ): ReduceResult<OnboardingViewState, OnboardingSideEffect> {
        return when (effect.mode) {
            LoginMode.SAML, LoginMode.OIDC -> {
                // Comparison is exact, so "ca" picks the ca URL, while any other value, including
                // one cased differently such as "EU", falls to else.
                val authBaseUrl = when (persistentStore.serverId) {
                    AUTHENTICATION_SEVER_US_CENTRAL -> "https://us-auth.service.example/"
                    AUTHENTICATION_SEVER_CA -> "https://ca-auth.service.example/"
                    AUTHENTICATION_SEVER_EU -> "https://eu-auth.service.example/"
                    AUTHENTICATION_SEVER_UK -> "https://auth.service.example/"
                    else -> "https://auth.service.example/"
                }

                // LoginMode.OIDC becomes ExternalAuthenticator.ODIC and SAML stays SAML; the email
                // is sent along with the chosen URL.
                reduceEffect(
                    sideEffect = OnboardingSideEffect.SSOMode(
                        mode = if (effect.mode == LoginMode.OIDC) ExternalAuthenticator.ODIC else ExternalAuthenticator.SAML,
                        url = authBaseUrl,
                        email = effect.email
                    ),
                    state = state.copy(email = effect.email, loading = false)
                )
            }

            // The password path needs no URL, so PersistentStore is not read.
            LoginMode.PASSWORD -> reduceEffect(
                sideEffect = OnboardingSideEffect.PasswordMode,
                state = state.copy(email = effect.email, loading = false)
            )
        }
    }

    /**
     * Clears loading and emits LoggedIn, with no other state change.
     */
    private fun onLoggedIn(
        state: OnboardingViewState
    ): ReduceResult<OnboardingViewState, OnboardingSideEffect> {
        return this.reduceEffect(
            sideEffect = OnboardingSideEffect.LoggedIn,
            state = state.copy(loading = false)
        )
    }

    private fun onLoginFailed(
        state: OnboardingViewState,
        effect: OnboardingEffect.LoginFailed
    ): ReduceResult<OnboardingViewState, OnboardingSideEffect> {
        val exception = effect.error
        // Examples: an HttpException with code 404 gives INCORRECT, 403 gives LOCKED, 500 gives
        // OTHER; an UnknownHostException gives NETWORK; null or any other error, such as a
        // timeout, gives OTHER.
        val type: LoginFailureType = when (exception) {
            is HttpException -> when (exception.code()) {
                // 400 and 404 are treated alike.
                400, 404 -> LoginFailureType.INCORRECT
                403 -> LoginFailureType.LOCKED
                402 -> LoginFailureType.RESTRICTED_ACCESS
                else -> LoginFailureType.OTHER
            }
            is UnknownHostException -> LoginFailureType.NETWORK
            else -> LoginFailureType.OTHER
        }

        // loading is cleared whatever the failure type, and email is kept so the state still holds
        // it.
        return this.reduceEffect(
            sideEffect = OnboardingSideEffect.LoginFailure(type),
            state = state.copy(loading = false)
        )
    }

    /**
     * Emits ResetInstructionsSent; only loading changes in state.
     */
    private fun onResetPassword(
        state: OnboardingViewState
    ): ReduceResult<OnboardingViewState, OnboardingSideEffect> {
        return this.reduceEffect(
            sideEffect = OnboardingSideEffect.ResetInstructionsSent,
            state = state.copy(loading = false)
        )
    }

    /**
     * Emits ResetInstructionsFailure; like the success case, only loading changes.
     */
    private fun onResetPasswordFailed(
        state: OnboardingViewState
    ): ReduceResult<OnboardingViewState, OnboardingSideEffect> {
        return this.reduceEffect(
            sideEffect = OnboardingSideEffect.ResetInstructionsFailure,
            state = state.copy(loading = false)
        )
    }

    companion object {
        /**
         * These are compared with persistentStore.serverId, so they must match the stored
         * values exactly, including case.
         */
        const val AUTHENTICATION_SEVER_EU = "eu"
        /**
         * "uk" maps to the same URL as the else branch, so an unknown server id gets the same base
         * URL as "uk".
         */
        const val AUTHENTICATION_SEVER_UK = "uk"
        const val AUTHENTICATION_SEVER_CA = "ca"
        const val AUTHENTICATION_SEVER_US_CENTRAL = "us-central"
    }
}
