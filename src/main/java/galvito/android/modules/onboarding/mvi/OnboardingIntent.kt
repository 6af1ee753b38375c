/*
 * User actions of the onboarding flow: entering an email, a password, a reset request, and SSO
 * completion with a user id and token.
 */
package galvito.android.modules.onboarding.mvi

import com.galvito.mvi.base.Intent

sealed class OnboardingIntent : Intent {
    data class InitiateLogin(val email: String) : OnboardingIntent()
    data class Login(val password: String) : OnboardingIntent()
    data class ResetPassword(val email: String) : OnboardingIntent()
    data class LoginSSO(val userId: String, val token: String) : OnboardingIntent()
}
