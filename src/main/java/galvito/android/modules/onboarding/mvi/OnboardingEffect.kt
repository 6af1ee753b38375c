/*
 * Results fed to OnboardingReducer.reduce, which turns each into a new OnboardingViewState and,
 * for most, an OnboardingSideEffect; Loading and Canceled only toggle loading.
 */
package galvito.android.modules.onboarding.mvi

import com.galvito.mvi.base.Effect

sealed class OnboardingEffect : Effect {
    data object Loading : OnboardingEffect()
    data object Canceled : OnboardingEffect()
    /**
     * A null error is allowed and is classified as LoginFailureType.OTHER.
     */
    data class LoginFailed(val error: Throwable? = null) : OnboardingEffect()
    data object LoggedIn : OnboardingEffect()
    data object ResetInstructionsSent : OnboardingEffect()
    data object ResetInstructionsFailed : OnboardingEffect()
    data class LoginRequested(val email: String, val mode: LoginMode) : OnboardingEffect()
}
