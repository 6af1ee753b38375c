/*
 * Answers OkHttp authentication challenges by refreshing the access token through
 * TokenRefreshHelper and retrying the failed request with the new bearer header. An AtomicBoolean
 * lets one thread run the refresh while the others wait for it to clear and then reuse the token
 * in PersistentStore. A failed refresh returns no retry, and a 400 from the refresh dispatches
 * LOGOUT_FORCE.
 */
package com.galvito.security.api.interceptors

import com.galvito.orchestration.base.dispatchEvent
import com.galvito.orchestration.events.LOGOUT_FORCE
import com.galvito.security.helpers.TokenRefreshHelper
import com.galvito.security.store.PersistentStore
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException
import timber.log.Timber

@Singleton
class SessionAuthenticator @Inject constructor(
    private val tokenRefreshHelper: TokenRefreshHelper,
    private val persistentStore: PersistentStore,
) : Authenticator {
    private var request: Request? = null
    /**
     * Cleared after both success and failure, because a flag left set would keep every waiting
     * caller looping in waitForRefresh.
     */
    private var tokenRefreshInProgress = AtomicBoolean(false)

    override fun authenticate(route: Route?, response: Response): Request? {
        var request: Request? = null
        runBlocking {
            request = null
            // Losing compareAndSet means another thread is already refreshing, so this one waits
            // and then takes PersistentStore's token instead of refreshing again.
            if (!tokenRefreshInProgress.compareAndSet(false, true)) {
                waitForRefresh(response)
                request = buildAuthenticatedRequest(response, persistentStore.accessToken)
            } else {
                try {
                    val accessToken = tokenRefreshHelper.refreshToken().accessToken
                    request = buildAuthenticatedRequest(response, accessToken)
                    tokenRefreshInProgress.set(false)
                } catch (ex: Throwable) {
                    tokenRefreshInProgress.set(false)
                    Timber.i("auth error: ${response.request.url} $response thread: ${Thread.currentThread().name} error: ${ex.message}")
                    Timber.e(ex)
                    // A 400 from the refresh forces logout; request stays null, so the 401 goes
                    // back to the caller.
                    if (ex is HttpException && ex.code() == EXPIRED_TOKEN_CODE) {
                        dispatchEvent(LOGOUT_FORCE)
                    }
                }
            }
        }
        // Allows at most three tries: a first 401 has a count of 1 and retries, one with a prior
        // response has a count of 2 and retries, and a third gets null.
        return if (responseCount(response) < 3) request else null
    }

    /**
     * Polls every 100 ms inside runBlocking, so the OkHttp thread stays blocked until the flag
     * clears.
     */
    private suspend fun waitForRefresh(response: Response) {
        while (tokenRefreshInProgress.get()) {
            delay(100)
        }
    }

    /**
     * Counts this response plus its priorResponse chain, capped at 4, so a chain of five responses
     * gives 4.
     */
    private fun responseCount(response: Response): Int {
        var result = 1
        var resp = response
        while (resp.priorResponse != null && result <= 3) {
            result++
            resp = resp.priorResponse!!
        }
        return result
    }

    private fun buildAuthenticatedRequest(
        response: Response,
        accessToken: String,
    ): Request {
        return OkHttp3Instrumentation.build(response.request
            .newBuilder()
            .header(AUTHORIZATION_HEADER_NAME, BEARER + accessToken))
    }

    companion object {
        const val AUTHORIZATION_HEADER_NAME = "Authorization"
        const val BEARER = "Bearer "
        const val EXPIRED_TOKEN_CODE = 400
    }
}
