/*
 * Refreshes the session tokens kept in persistentStore. refreshToken performs one blocking refresh
 * under a fair lock and writes the new tokens back. It picks galvitoAuthDatasource for the GALVITO
 * token type and oktaService for every other type. refreshTokenSingle wraps that call in Rx with
 * delayed retries. getRefreshSessionResult turns the outcome into a Boolean, giving false only
 * when the server rejects the refresh token as expired.
 */
package galvito.android.data.repositories.datasources.clients.auth

import com.google.gson.Gson
import galvito.android.data.entities.rest.AuthTokenDto
import galvito.android.data.entities.rest.exceptions.LoginApiError
import galvito.android.data.repositories.TokenType
import galvito.android.data.repositories.analytics.SegmentHelper
import galvito.android.data.repositories.datasources.GalvitoAuthDatasource
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.modules.sso.okta.OktaService
import galvito.android.utils.logging.reportError
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.concurrent.withLock
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import timber.log.Timber

@Singleton
class TokenRefreshHelper
@Inject constructor(
    private val gson: Gson,
    private val galvitoAuthDatasource: GalvitoAuthDatasource,
    private val persistentStore: PersistentStore,
    private val segment: SegmentHelper,
    private val oktaService: OktaService,
) {

    companion object {
        /**
         * With the value 2, a failing refresh runs at most three times in total: the first attempt
         * plus two retries.
         */
        const val NUMBER_OF_SESSION_REFRESH_ATTEMPTS = 2
    }

    // The lock is reentrant and fair. A second caller waits, then runs its own refresh using
    // whatever tokens the first caller stored.
    private val lock = ReentrantLock(true)

    fun getRefreshSessionResult(): Single<Boolean> {
        return refreshTokenSingle().map { true }
            .onErrorReturn { throwable ->
                if (throwable.hasRefreshTokenExpired()) {
                    false
                } else {
                    throw throwable
                }
            }
    }

    fun refreshTokenSingle(): Single<AuthTokenDto> {
        // fromCallable runs the blocking refresh on whichever thread subscribes.
        return Single.fromCallable { refreshToken() }
            .retryWhen { errorFlowable ->
                errorFlowable.zipWith(
                    Flowable.range(1, NUMBER_OF_SESSION_REFRESH_ATTEMPTS + 1),
                    BiFunction<Throwable, Int, Int> { error, retryCount ->
                        if (retryCount > NUMBER_OF_SESSION_REFRESH_ATTEMPTS || error is UnknownHostException) throw error
                        else retryCount
                    }
                ).flatMap {
                    // The delay is retryCount times 2 seconds, so retries wait 2 s and then 4 s.
                    Flowable.timer((it * NUMBER_OF_SESSION_REFRESH_ATTEMPTS).toLong(), TimeUnit.SECONDS, Schedulers.computation())
                }
            }
    }

     fun refreshToken(): AuthTokenDto {
        Timber.i("refreshToken requested")
        lock.withLock {
            try {
                val email: String = persistentStore.email
                val refreshToken: String = persistentStore.refreshToken
                val tokenType = TokenType.find(persistentStore.tokenType)
                // An empty email or refresh token is only reported and tracked. The refresh still
                // proceeds with the empty value.
                if (email.isEmpty()) {
                    reportError(
                        Error("email is empty"),
                        email,
                    )
                    segment.trackEvent(
                        "error_token_email_issue",
                        mapOf(
                            "tenantId" to email,
                            "error_message" to "email is empty",
                        ),
                    )
                }
                if (refreshToken.isEmpty()) {
                    reportError(
                        Error("refresh token is empty"),
                        "refresh token is empty",
                        email,
                    )
                    segment.trackEvent(
                        "error_token_issue",
                        mapOf(
                            "tenantId" to email,
                            "error_message" to "refresh token is empty",
                        ),
                    )
                }
                // Every token type other than GALVITO is refreshed through oktaService.
                return if (tokenType == TokenType.GALVITO) {
                    // blockingGet waits on the calling thread while the lock is still held.
                    updateSessionData(
                        galvitoAuthDatasource.refreshSession(email, refreshToken)
                            .blockingGet(),
                    )
                } else {
                    // runBlocking bridges the suspending call, blocking this thread until it
                    // returns.
                    runBlocking { oktaService.refreshTokens() }.let {
                        updateSessionData(it)
                    }
                }
            } catch (throwable: Exception) {
                // Every failure is reported and then rethrown unchanged, so the retry and expiry
                // checks see the original exception type.
                reportError(throwable, "refresh token error")
                throw throwable
            } finally {
                Timber.v("RefreshToken Unlock called")
            }
        }
    }

    // Only an HttpException with code 400 counts as expired, and only when its body parses to a
    // LoginApiError whose error is "invalid_grant". Any other code, a missing body or a non-HTTP
    // error gives false.
    private fun Throwable.hasRefreshTokenExpired(): Boolean {
        if (this is HttpException) {
            if (code() != 400) {
                return false
            }
            // string() reads the whole error body, so this check consumes it.
            this.response()?.errorBody()?.string()?.let { errorString ->
                Timber.w("Session has expired? HTTP Error 400, errorString $errorString")
                return gson.fromJson(
                    errorString,
                    LoginApiError::class.java
                )?.error == "invalid_grant"
            }
        }
        return false
    }

    private fun updateSessionData(authTokenDto: AuthTokenDto): AuthTokenDto {
        with(authTokenDto) {
            // The tokens are stored before the emptiness check, so empty values still overwrite
            // the previous ones and are only reported.
            persistentStore.accessToken = accessToken
            persistentStore.refreshToken = refreshToken
            persistentStore.expiresIn = expiresIn
            if(refreshToken.isEmpty() || accessToken.isEmpty()) {
                reportError(
                    Error("New auth token are empty"),
                    "New auth token are empty"
                )
                segment.trackEvent(
                    "error_token_new_issue",
                    mapOf("error_message" to "New auth token are empty")
                )
            }
        }
        return authTokenDto
    }
}
