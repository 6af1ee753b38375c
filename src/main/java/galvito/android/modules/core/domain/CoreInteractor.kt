/*
 * Turns startup and deep-link authentication into CoreEffect values. Both entry points run the
 * repository work on the IO scheduler and deliver on the Android main thread. Any error is
 * reported and replaced by an unsuccessful ProcessedAuthentication, so the stream ends with a
 * value instead of an error. Deep-link credentials are first written into PersistentStore, then
 * checked by the same cached-session call used at startup.
 */
package galvito.android.modules.core.domain

import com.galvito.reporting.crash.reportError
import com.galvito.security.authentication.TokenType
import com.galvito.security.store.PersistentStore
import galvito.android.data.repositories.AuthenticationRepository
import galvito.android.data.repositories.MigrationRepository
import galvito.android.modules.core.model.LinkData
import galvito.android.modules.core.mvi.CoreEffect
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

class CoreInteractor @Inject constructor(
    private val authenticationRepository: AuthenticationRepository,
    private val persistentStore: PersistentStore,
    private val migrationRepository: MigrationRepository
) {
    fun init(scope: CoroutineScope): Observable<CoreEffect> {
        // Migration is queried only after the session check emits; for example, success=true and
        // requiresMigration=true gives ProcessedAuthentication(true, true).
        return authenticationRepository.checkCachedSession(scope).flatMap { success ->
            migrationRepository.requiresMigration().map<CoreEffect> { requiresMigration ->
                CoreEffect.ProcessedAuthentication(
                    successful = success,
                    migrationRequired = requiresMigration
                )
            }
        }.onErrorReturn { error ->
            error.reportError()
            CoreEffect.ProcessedAuthentication(successful = false, migrationRequired = false)
        }.toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deepLinkAuthentication(data: String, scope: CoroutineScope): Observable<CoreEffect> {
        return Single.fromCallable {
            // Destructuring goes by position, so LinkData.token lands in refreshToken; malformed
            // JSON throws here and ends in the error branch below.
            val (email, id, refreshToken) = Json.decodeFromString<LinkData>(data)
            // Stored credentials are overwritten only when no email is saved, so an existing login
            // keeps its own values.
            if (persistentStore.email.isBlank()) {
                persistentStore.refreshToken = refreshToken
                persistentStore.email = email
                persistentStore.id = id
                persistentStore.tokenType = TokenType.GALVITO.value
            }
        }.toObservable().flatMap {
            authenticationRepository.checkCachedSession(scope).toObservable()
        }.map<CoreEffect> { successful ->
            CoreEffect.ProcessedAuthentication(successful = successful, migrationRequired = false)
        }.onErrorReturn { error ->
            error.reportError()
            CoreEffect.ProcessedAuthentication(false, migrationRequired = false)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
