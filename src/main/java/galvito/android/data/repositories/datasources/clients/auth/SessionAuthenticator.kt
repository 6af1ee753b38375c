/*
 * Acts as OkHttp's Authenticator. It obtains a fresh access token through TokenRefreshHelper and
 * replays the rejected request with it. Calls are serialized by a fair lock, so concurrent
 * authentication failures refresh one at a time. An HttpException with code 400 during refresh
 * logs the user out and returns null, which tells OkHttp to stop retrying and deliver the original
 * response. Any other failure is rethrown to the calling request.
 */
package galvito.android.data.repositories.datasources.clients.auth

import galvito.android.domain.interactors.TokenLogoutUseCase
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.concurrent.withLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException
import timber.log.Timber

@Singleton
class SessionAuthenticator @Inject constructor(
    private val tokenRefreshHelper: TokenRefreshHelper,
    private val tokenLogoutUseCase: TokenLogoutUseCase,
) : Authenticator {

    companion object {
        const val EXPIRED_TOKEN_CODE = 400
        const val AUTHORIZATION_HEADER_NAME = "Authorization"
        const val BEARER = "Bearer "
    }

    /**
     * The fair lock lets waiting threads proceed in arrival order. Each one still performs its own
     * refresh once it gets the lock.
     */
    private val lock = ReentrantLock(true)

    override fun authenticate(route: Route?, response: Response): Request? {
        lock.withLock {
            try {
                return reAuthenticateSession(response)
            } finally {
                Timber.v("Lock Unlock called")
            }
        }
    }

    private fun reAuthenticateSession(response: Response): Request? {
        Timber.v("Skipping direct request: $response thread: ${Thread.currentThread().name}")
        return try {
            val newToken = tokenRefreshHelper.refreshToken().accessToken
            buildAuthenticatedRequest(response, newToken)
        } catch (e: Exception) {
            when {
                // Returning null after logout means OkHttp gives up on this request instead of
                // replaying it.
                e is HttpException && e.code() == EXPIRED_TOKEN_CODE -> {
                    tokenLogoutUseCase.logout()
                    null
                }
                else -> {
                    throw e
                }
            }
        }
    }

    /**
     * header() replaces any existing Authorization value, so a token "abc" yields exactly "Bearer
     * abc".
     */
    private fun buildAuthenticatedRequest(response: Response, accessToken: String): Request =
        response.request().newBuilder()
            .header(AUTHORIZATION_HEADER_NAME, BEARER.plus(accessToken))
            .build()
}
