/*
 * Refreshes the account's user data through AccountRepository as a SyncHelper step. syncDatabase
 * runs fetchNewData on the IO scheduler and returns the subscription, and fetchNewData reports any
 * failure and emits Unit in its place.
 */
package galvito.android.sync.helpers.inbound

import galvito.android.data.repositories.AccountRepository
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.sync.types.SyncHelper
import galvito.android.utils.logging.reportError
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AccountSyncHelper @Inject constructor(
    private val accountRepository: AccountRepository,
    persistentStore: PersistentStore
) : SyncHelper(persistentStore) {
    companion object {
        private const val PERIODIC_TIME = 2L
    }

    /**
     * The caller owns the returned Disposable and can cancel the fetch with it. The empty success
     * handler discards the Unit result.
     */
    override fun syncDatabase(): Disposable =
        fetchNewData().subscribeOn(Schedulers.io())
                .subscribe({}, { reportError(it) })

    /**
     * A failed refresh is reported and replaced by Unit, so the returned Single emits Unit instead
     * of an error.
     */
    override fun fetchNewData(): Single<Unit> {
        Timber.i("Starting worker user")
        return accountRepository.refreshUserData()
            .map {}
            .onErrorReturn { reportError(it) }
            .repeatWhen { it.delay(PERIODIC_TIME, TimeUnit.MINUTES) }
            .firstOrError()
    }
}
