/*
 * Refreshes the session tokens and decides whether a failed refresh means the refresh grant has
 * expired. getRefreshSessionResult runs attemptRefreshToken, which calls refreshToken up to
 * NUMBER_OF_SESSION_REFRESH_ATTEMPTS times with a growing delay. refreshToken reads the id and
 * refresh token from PersistentStore, calls the datasource and writes the new tokens back through
 * updateSessionData. A Mutex serializes refreshToken calls, and an HTTP 400 dispatches
 * LOGOUT_FORCE and is not retried.
 */
package com.galvito.security.helpers

import com.galvito.analytics.AnalyticsService
import com.galvito.orchestration.base.dispatchEvent
import com.galvito.orchestration.events.LOGOUT_FORCE
import com.galvito.reporting.crash.reportError
import com.galvito.security.api.entities.AuthTokenDto
import com.galvito.security.api.exceptions.LoginApiError
import com.galvito.security.datasource.GalvitoAuthDatasource
import com.galvito.security.store.PersistentStore
import java.net.HttpURLConnection
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import timber.log.Timber

@Singleton
class TokenRefreshHelper @Inject constructor(
    private val galvitoAuthDatasource: GalvitoAuthDatasource,
    private val persistentStore: PersistentStore,
    private val analytics: AnalyticsService
) {
    companion object {
        // The number of times to attempt to contact the token/refresh service.
        const val NUMBER_OF_SESSION_REFRESH_ATTEMPTS = 2
    }

    /**
     * The lock is held for the whole of refreshToken, so a waiting caller reads the store only
     * after the previous refresh has saved its tokens.
     */
    private val lock = Mutex()

    /**
     * Returns true after a successful refresh and false when the failure is a 400 whose body
     * reports invalid_grant. Every other error is rethrown, including a 400 for any other reason.
     */
    suspend fun getRefreshSessionResult(): Boolean {
        return try {
            attemptRefreshToken()
            true
        } catch (error: Throwable) {
            if (hasRefreshTokenExpired(error)) {
                false
            } else {
                throw error
            }
        }
    }

    private suspend fun attemptRefreshToken(): AuthTokenDto {
        // With two attempts the loop body runs once. A failed first call waits 100 ms, then the
        // final call outside the loop runs and its error propagates.
        var sleepTime: Long = 100

        // Retries with a doubling delay; the last attempt lets its error through.
        repeat(NUMBER_OF_SESSION_REFRESH_ATTEMPTS - 1) {
            try {
                return refreshToken()
            } catch (error: Throwable) {
                // A host that cannot be resolved, or a 400 that already forced logout, fails at
                // once instead of waiting and retrying.
                if (error is UnknownHostException ||
                    (error is HttpException && error.code() == HttpURLConnection.HTTP_BAD_REQUEST)
                ) {
                    throw error
                }
                delay(sleepTime)
                sleepTime *= 2
            }
        }

        return refreshToken()
    }

    suspend fun refreshToken(): AuthTokenDto {
        Timber.i("refreshToken requested")
        lock.lock()
        try {
            val email = persistentStore.id
            val refreshToken = persistentStore.refreshToken
            // Empty credentials are only reported and tracked, and the refresh request is still
            // sent with them.
            if (email.isEmpty()) {
                reportError(Error("email is empty"), email)
                analytics.trackEvent(
                    "error_token_email_issue",
                    mapOf(
                        "TENANT_ID" to email,
                        "ERROR_MESSAGE" to "email is empty"
                    )
                )
            }
            if (refreshToken.isEmpty()) {
                reportError(Error("refresh token is empty"), "refresh token is empty", email)
                analytics.trackEvent(
                    "error_token_issue",
                    mapOf(
                        "TENANT_ID" to email,
                        "ERROR_MESSAGE" to "refresh token is empty"
                    )
                )
            }
            val response = galvitoAuthDatasource.refreshSession(email, refreshToken)
            return updateSessionData(response)
        } catch (error: Throwable) {
            reportError(error, "refresh token error")
            // The event fires on every 400, whether or not the body says invalid_grant.
            if (error is HttpException && error.code() == 400) {
                dispatchEvent(LOGOUT_FORCE)
            }
            throw error
        } finally {
            Timber.v("RefreshToken Unlock called")
            // Unlocking in finally releases the Mutex on success, failure and cancellation alike;
            // a missed unlock would block every later refresh.
            lock.unlock()
        }
    }

    private fun hasRefreshTokenExpired(throwable: Throwable): Boolean {
        if (throwable is HttpException &&
            throwable.code() == HttpURLConnection.HTTP_BAD_REQUEST
        ) {
            val responseBody = throwable.response()?.errorBody()
            // OkHttp response bodies can be read only once, so the body is read a single time
            // here.
            val errorString = responseBody?.string()
            errorString?.run {
                Timber.w("Session has expired? HTTP Error 400, errorString $errorString")
                // A body that is not valid LoginApiError JSON throws from here, and that exception
                // leaves getRefreshSessionResult in place of the original error.
                val errorDeserialized = Json.Default.decodeFromString(
                    LoginApiError.serializer(),
                    errorString
                )

                return errorDeserialized.error == "invalid_grant"
            }
        }

        // Errors other than 400, and 400s without a body, count as not expired.
        return false
    }

    /**
     * The tokens are written to the store before the empty check, so even empty values replace the
     * old ones; expiresIn is stored as epoch milliseconds.
     */
    private fun updateSessionData(auth: AuthTokenDto): AuthTokenDto {
        persistentStore.run {
            accessToken = auth.accessToken
            refreshToken = auth.refreshToken
            expiresIn = auth.expiresIn.toEpochMilli()
        }
        if (auth.refreshToken.isEmpty() || auth.accessToken.isEmpty()) {
            reportError(Error("New auth token are empty"), "New auth token are empty")
            analytics.trackEvent(
                "error_token_new_issue",
                mapOf("ERROR_MESSAGE" to "New auth token are empty")
            )
        }
        return auth
    }
}
