/*
 * Runs the user-switch screen's work as RxJava streams of SwitchUserEffect values. getUsers lists
 * the other users of the stored development. authenticate logs in the chosen user with a temporary
 * token, records the development, stops inbound sync, and then logs in through the authentication
 * repository. Each stream emits a loading effect first and turns any error into an effect, so it
 * never ends with an error.
 */
package galvito.android.modules.main.domain

import androidx.paging.PagingData
import com.galvito.api.service.GalvitoApiService
import com.galvito.reporting.crash.reportError
import com.galvito.security.api.entities.LoginDto
import com.galvito.security.api.service.GalvitoAuthService
import com.galvito.security.persistence.SecurityUtils
import com.galvito.security.store.PersistentStore
import galvito.android.data.repositories.AuthenticationRepository
import galvito.android.modules.main.mvi.switchUsers.SwitchUserEffect
import galvito.android.modules.main.ui.adapters.UserSelectionItem
import galvito.android.modules.sync.worker.InboundSyncWorker
import io.reactivex.Observable
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

class SwitchUserInteractor @Inject constructor(
    @Named("TempGalvitoClient") private val tempService: GalvitoApiService,
    private val service: GalvitoApiService,
    private val openService: GalvitoAuthService,
    private val persistentStore: PersistentStore,
    private val inboundSyncWorker: InboundSyncWorker,
    private val authenticationRepository: AuthenticationRepository
) {
    /**
     * Searches the stored development by name in ascending order with an empty query. It drops the
     * current user's email, so a development whose only user is the current one yields empty
     * paging data.
     */
    fun getUsers(): Observable<SwitchUserEffect> =
        service
            .searchUsers(persistentStore.developmentId, "NAME", "ASC", "")
            .map { users ->
                SwitchUserEffect.RetrievedUsers(
                    PagingData.from(
                        users
                            .filter { it.email != persistentStore.email }
                            .map { UserSelectionItem(it.id, it.firstName, it.lastName, it.email) }
                    )
                ) as SwitchUserEffect
            }
            .onErrorReturn {
                reportError(it)
                SwitchUserEffect.Error
            }
            .toObservable()
            .startWith(SwitchUserEffect.Loading)

    /**
     * Only the login call gets the password hashed and lower-cased; the repository login later
     * gets the raw password.
     */
    fun authenticate(email: String, password: String, scope: CoroutineScope) =
        openService
            .login(LoginDto(email, SecurityUtils.hashString(password).lowercase()))
            .flatMap {
                // The login response's access token is stored as the temporary token before the
                // development call is made.
                persistentStore.tempAccessToken = it.accessToken
                // Failure here is mapped to Unit, so the switch goes on even if the last accessed
                // development can't be recorded.
                tempService.setLastAccessedDevelopment(mapOf("developmentId" to persistentStore.developmentId))
                    .toSingleDefault(Unit)
                    .onErrorReturn {}
            }
            .flatMap {
                // Sync is stopped only after the temporary login succeeds, and before the
                // repository login runs.
                inboundSyncWorker.clearAndStopSync()
                authenticationRepository.login(email, password, scope)
            }
            .map { SwitchUserEffect.Authenticated as SwitchUserEffect }
            .onErrorReturn {
                reportError(it)
                // A host lookup failure becomes a network error, and an HTTP failure is passed
                // into the failed-authentication effect. Any other error becomes a generic error.
                when (it) {
                    is UnknownHostException -> SwitchUserEffect.NetworkError
                    is HttpException -> SwitchUserEffect.FailedAuthentication(it)
                    else -> SwitchUserEffect.Error
                }

            }.toObservable()
            .startWith(SwitchUserEffect.LoadingAuthentication)
}
