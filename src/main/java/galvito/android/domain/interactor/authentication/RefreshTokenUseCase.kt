/*
 * Swaps the stored refresh token for a new session and saves the new tokens in PersistentStore. It
 * returns false only after triggering ForcedLogoutUseCase, which happens when a token comes back
 * empty or the server answers HTTP 400. Every other outcome returns true.
 */
package galvito.android.domain.interactor.authentication

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.IUseCaseParam
import com.galvito.core.domain.usecase.UseCase
import com.galvito.reporting.crash.reportError
import com.galvito.security.datasource.GalvitoAuthDatasource
import com.galvito.security.store.PersistentStore

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.HttpException

class RefreshTokenUseCase @Inject constructor(
    private val authClient: GalvitoAuthDatasource,
    private val persistentStore: PersistentStore,
    private val forcedLogoutUseCase: ForcedLogoutUseCase,
    analyticsService: AnalyticsService,
) : UseCase<IUseCaseParam, Boolean>(
    analyticsService = analyticsService
) {
    override suspend fun useCaseSuspend(params: IUseCaseParam?): Boolean {
        // Account id and refresh token are read before the network call and sent unchanged to
        // refreshSession.
        val accountId = persistentStore.id
        val refreshToken = persistentStore.refreshToken
        try {
            val response = authClient.refreshSession(accountId, refreshToken)
            // Both tokens must be non-empty. If either is empty, nothing is stored and the user is
            // logged out.
            if (response.refreshToken.isNotEmpty() && response.accessToken.isNotEmpty()) {
                persistentStore.accessToken = response.accessToken
                persistentStore.refreshToken = response.refreshToken
                // expiresIn is stored as epoch milliseconds through toEpochMilli.
                persistentStore.expiresIn = response.expiresIn.toEpochMilli()
                return true
            } else {
                forceLogoutUser()
                return false
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // reported or treated as a refresh failure.
            if (e is CancellationException) throw e
            reportError(e)
            // Only a rejected refresh (HTTP 400) logs the user out; other failures keep the session
            when (e) {
                is HttpException -> {
                    if (e.code() == 400) {
                        forceLogoutUser()
                        return false
                    }
                }
            }
        }
        // Reached after any non-400 error. For example, a 500 response or an I/O failure returns
        // true while the stored tokens stay unchanged.
        return true
    }

    /**
     * Runs the full forced-logout flow and suspends until it finishes, including its
     * LOGOUT_COMPLETE publish.
     */
    private suspend fun forceLogoutUser() {
        forcedLogoutUseCase.runSuspend()
    }
}
