/*
 * Keeps the user's account data refreshed in the background on two triggers. One is a timer that
 * starts a new pass five minutes after each completed one. The other is sync requests from the
 * middleware, throttled to one per five seconds. Both triggers go through a shared gate that skips
 * the run while another refresh is in progress or the device is offline.
 */
package galvito.android.modules.sync.helper.inbound

import com.galvito.orchestration.service.NetworkConnectivityService
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore

import galvito.android.data.repositories.AccountRepository
import galvito.android.modules.sync.SyncMiddleware
import galvito.android.modules.sync.model.SyncHelper

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class AccountSyncHelper @Inject constructor(
    private val accountRepository: AccountRepository,
    private val syncMiddleware: SyncMiddleware,
    private val networkConnectivity: NetworkConnectivityService,

    persistentStore: PersistentStore

): SyncHelper(persistentStore) {
    //region variables
    private var isActive = AtomicBoolean()

    /**
     * Refreshes the account data periodically and whenever a sync is requested
     */
    override fun syncDatabase(): List<Disposable> {
        //Infinite loop based
        return listOf(
            Observable.just(Unit)
                .flatMap { this.handleQueueExecution() }
                .repeatWhen { completed -> completed.delay(PERIODIC_TIME_MINUTES, TimeUnit.MINUTES) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { e -> reportError(e) }),
            syncMiddleware.requestSync
                .throttleFirst(5, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .flatMap { this.handleQueueExecution() }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { e -> reportError(e) })
        )
    }

    //region class-specific methods
    private fun handleQueueExecution(): Observable<Unit> {
        // Connectivity is read once per run. When offline, the filter emits nothing and the run
        // just completes, so the periodic loop still reschedules.
        return Observable.just(networkConnectivity.connected.get())
                .filter { it }
                .flatMap {
                    // A refresh already in progress turns this trigger into a no-op instead of
                    // starting a second one.
                    if (isActive.get()) {
                        Observable.just(Unit)
                    } else {
                        isActive.set(true)

                        // The flag is cleared on first emission, completion, error and disposal,
                        // so no exit path leaves later triggers blocked.
                        fetchData()
                            .doOnNext {
                                isActive.set(false)
                            }
                            .doOnComplete {
                                // this gets called after onNext()
                                isActive.set(false)
                            }
                            .doOnError {
                                isActive.set(false)
                            }
                            .doOnDispose {
                                isActive.set(false)
                            }
                    }
                }
                .onErrorReturn { e -> reportError(e) }
    }

    override fun fetchData(): Observable<Unit> {
        Timber.i("Starting worker user")

        // The repository's single result is turned into an Observable and mapped to Unit, so
        // callers only learn that the refresh finished.
        return accountRepository.refreshUserData()
            .toObservable()
            .map {  }
    }
    //endregion

    companion object {
        /**
         * Delay between the end of one periodic pass and the start of the next.
         */
        private const val PERIODIC_TIME_MINUTES = 5.toLong()
    }
}
