/*
 * Runs the password login and the single sign-on login as streams of login effects. Each stream
 * starts with Loading and ends in a success or failure effect rather than a stream error; single
 * sign-on can also end in Canceled. On success, the single sign-on path stores the returned tokens
 * and then the user's email in the persistent store before it reports success.
 */
package galvito.android.modules.onboarding.domain

import android.app.Activity

import galvito.android.data.repositories.AuthenticationRepository
import galvito.android.data.repositories.TokenType
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.modules.onboarding.intents.login.LoginEffect
import galvito.android.modules.sso.okta.OktaAuthorisationResult
import galvito.android.modules.sso.okta.OktaService
import galvito.android.utils.logging.reportError

import io.reactivex.Observable

import javax.inject.Inject

class LoginInteractor @Inject constructor(
    private val authenticationRepository: AuthenticationRepository,
    private val persistentStore: PersistentStore,
    private val oktaService: OktaService
) {
    fun login(email: String, password: String): Observable<LoginEffect> {
        // Only the email is trimmed; the password is passed on exactly as typed. The cast to
        // LoginEffect widens the type so the failure effect can also be returned.
        return authenticationRepository.login(email.trim(), password)
            .map { LoginEffect.LoggedIn as LoginEffect }
            .onErrorReturn {
                // Errors are reported and turned into LoginFailed carrying the cause, so
                // subscribers see an effect, not onError.
                reportError(it)
                LoginEffect.LoginFailed(it)
            }
            .toObservable()
            .startWith(LoginEffect.Loading)
    }

    fun singleSignOnLogin(activity: Activity): Observable<LoginEffect> {
        return oktaService.authenticate(activity).map {
            when (it) {
                OktaAuthorisationResult.Canceled -> {
                    LoginEffect.Canceled
                }

                is OktaAuthorisationResult.Failed -> {
                    LoginEffect.LoginFailed(it.exception)
                }

                is OktaAuthorisationResult.Success -> {
                    val accessToken = it.tokens.accessToken
                    val refreshToken = it.tokens.refreshToken
                    // Both tokens are required; a missing one throws before anything is written to
                    // the store.
                    if (accessToken == null || refreshToken == null) {
                        throw Error("Okta tokens are null")
                    }
                    persistentStore.accessToken = accessToken
                    persistentStore.refreshToken = refreshToken
                    persistentStore.expiresIn = it.tokens.expiresIn
                    persistentStore.tokenType = TokenType.OKTA.value
                    LoginEffect.LoggedIn
                }
            }
        }
            .flatMap {
                // Only a successful login fetches the email; canceled and failed effects pass
                // through unchanged.
                if (it is LoginEffect.LoggedIn) {
                    oktaService.getUserEmail().map {
                        persistentStore.email = it
                        LoginEffect.LoggedIn
                    }
                } else {
                    Observable.just(it)
                }
            }
            .onErrorReturn {
                // Unlike the password login, this failure effect carries no cause.
                reportError(it)
                LoginEffect.LoginFailed()
            }
            .startWith(LoginEffect.Loading)
    }
}
