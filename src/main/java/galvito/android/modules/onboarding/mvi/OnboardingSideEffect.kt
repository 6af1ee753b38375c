/*
 * Defines the one-off events the onboarding flow emits, as a sealed set so that a `when` over them
 * can be exhaustive; only SSOMode and LoginFailure carry data.
 */
package galvito.android.modules.onboarding.mvi

import com.galvito.mvi.base.SideEffect

sealed class OnboardingSideEffect : SideEffect {
    /**
     * Carries the authenticator, the URL to open and the email that led to it.
     */
    data class SSOMode(
        val mode: ExternalAuthenticator,
        val url: String,
        val email: String,
    ) : OnboardingSideEffect()
    data object PasswordMode : OnboardingSideEffect()
    data object LoggedIn : OnboardingSideEffect()
    data object ResetInstructionsSent : OnboardingSideEffect()
    data object ResetInstructionsFailure : OnboardingSideEffect()

    data class LoginFailure(val error: LoginFailureType) : OnboardingSideEffect()
}
