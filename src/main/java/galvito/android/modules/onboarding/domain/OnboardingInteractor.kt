/*
 * Turns authentication calls into streams of onboarding effects. Each public method emits Loading
 * first, then one outcome: a login request carrying the chosen mode, a logged-in or failed result,
 * or a reset-instructions result. In the initiation and login streams, errors are reported and
 * turned into failure effects, so those streams do not end with an error. Initiation and password
 * reset return Kotlin Flows. The two login methods return RxJava Observables and pass the given
 * coroutine scope through to the repository.
 */
package galvito.android.modules.onboarding.domain

import com.galvito.analytics.AnalyticsService
import com.galvito.reporting.crash.reportError
import com.galvito.security.api.entities.AuthenticationModeDto
import com.hoc081098.flowext.startWith
import com.skydoves.sandwich.ApiResponse

import galvito.android.data.repositories.AuthenticationRepository
import galvito.android.modules.onboarding.mvi.LoginMode
import galvito.android.modules.onboarding.mvi.OnboardingEffect

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class OnboardingInteractor @Inject constructor(
    private val authenticationRepository: AuthenticationRepository,
    private val analyticsService: AnalyticsService
) {

    fun initiateAuthentication(email: String): Flow<OnboardingEffect> = flow {
        val initiation = authenticationRepository.initiateAuthentication(email)
        // The when is used as an expression, so it must cover every authentication mode; adding a
        // mode fails to compile until it is mapped here.
        val loginRequested = when (initiation.mode) {
            AuthenticationModeDto.password -> OnboardingEffect.LoginRequested(
                email,
                LoginMode.PASSWORD
            )

            AuthenticationModeDto.saml -> OnboardingEffect.LoginRequested(email, LoginMode.SAML)
            AuthenticationModeDto.oidc -> OnboardingEffect.LoginRequested(email, LoginMode.OIDC)
        }
        emit(loginRequested)
    }.startWith(OnboardingEffect.Loading)
        .catch {
            // Because catch sits after startWith, a failing repository call yields Loading
            // followed by LoginFailed.
            reportError(it)
            emit(OnboardingEffect.LoginFailed(it))
        }

    /**
     * Only the email is trimmed; the password goes through as entered.
     */
    fun login(email: String, password: String, scope: CoroutineScope): Observable<OnboardingEffect> =
        authenticationRepository.login(email.trim(), password, scope)
            .map<OnboardingEffect> { OnboardingEffect.LoggedIn }
            .onErrorReturn {
                reportError(it)
                OnboardingEffect.LoginFailed(it)
            }
            .toObservable()
            .startWith(OnboardingEffect.Loading)

    /**
     * The refreshed token result feeds processUserAuth, with the mode always SAML.
     */
    fun ssoLogin(
        email: String,
        userId: String,
        refreshToken: String,
        scope: CoroutineScope
    ): Observable<OnboardingEffect> =
        authenticationRepository.refreshToken(userId, refreshToken)
            .flatMap { authenticationRepository.processUserAuth(email, it, LoginMode.SAML, scope) }
            .map<OnboardingEffect> {
                // The login event is tracked only on the success path, with the email as the item
                // id.
                analyticsService.trackEvent(
                    "EVENT_LOGIN",
                    mapOf("ITEM_ID" to email)
                )
                OnboardingEffect.LoggedIn
            }
            .onErrorReturn {
                reportError(it)
                OnboardingEffect.LoginFailed(it)
            }
            .toObservable()
            .startWith(OnboardingEffect.Loading)

    fun sentPasswordResetInstructions(email: String): Flow<OnboardingEffect> = flow {
        // A server error response emits failure without reporting; only exceptions are reported.
        when (val response = authenticationRepository.requestResetPassword(email)) {
            is ApiResponse.Success -> emit(OnboardingEffect.ResetInstructionsSent)
            is ApiResponse.Failure.Error -> emit(OnboardingEffect.ResetInstructionsFailed)
            is ApiResponse.Failure.Exception -> {
                reportError(response.throwable)
                emit(OnboardingEffect.ResetInstructionsFailed)
            }
        }
    }.startWith(OnboardingEffect.Loading)
}
