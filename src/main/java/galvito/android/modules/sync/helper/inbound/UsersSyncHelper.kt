/*
 * Keeps the local users table in step with the back end by pulling users changed within a time
 * window and writing them to the database. Two triggers start a run: a loop that repeats 240
 * seconds after each run ends, and middleware sync requests, throttled to one per minute. Both go
 * through handleQueueExecution, which skips a run while offline or while another run holds
 * isActive, then calls fetchData. fetchData reads and advances a window start kept in shared
 * preferences, so each run asks only for changes since the last stored window.
 */
package galvito.android.modules.sync.helper.inbound

import com.galvito.api.dto.users.UserDto
import com.galvito.database.database.AppDatabase
import com.galvito.database.mapper.UserEntityMapper
import com.galvito.orchestration.service.NetworkConnectivityService
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.store.preference.SharedPreferencesHelper
import com.galvito.sync.date.DateUtils
import galvito.android.data.repositories.UsersRepository
import galvito.android.modules.sync.SyncMiddleware
import galvito.android.modules.sync.model.SyncHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.time.Instant
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Helper class to sync and update changes to local data when there is an Internet connection
 */
@Singleton
class UsersSyncHelper @Inject constructor(
    private val appDatabase: AppDatabase,
    private val usersRepository: UsersRepository,
    private val sharedPref: SharedPreferencesHelper,
    private val syncMiddleware: SyncMiddleware,
    private val networkConnectivity: NetworkConnectivityService,
    persistentStore: PersistentStore
) : SyncHelper(persistentStore) {

    /**
     * The first key holds a flag that is set true only after a run stored its users. The second
     * holds the end instant of the last stored window. The period is 60 × 4 = 240 seconds.
     */
    companion object {
        const val PREF_PARAM_SYNCED_USERS = "param_synced_users"
        const val PREF_PARAM_SYNCED_USERS_DATE_SINCE = "param_synced_users_date"
        const val PERIODIC_TIME_USERS_SECONDS = 60 * 4L
    }

    /**
     * Both triggers share this flag. compareAndSet claims it before a run, and the run's first
     * item, completion, error or disposal clears it, so at most one fetch runs at a time.
     */
    private var isActive: AtomicBoolean = AtomicBoolean()

    override fun syncDatabase(): List<Disposable> {
        return listOf<Disposable>(
            Observable.just(Unit)
                .flatMap {
                    // The source completes after each run, and repeatWhen resubscribes 240 seconds
                    // after that completion, so the period counts from the end of a run.
                    handleQueueExecution()
                }
                .repeatWhen { it.delay(PERIODIC_TIME_USERS_SECONDS, TimeUnit.SECONDS) }
                .subscribeOn(Schedulers.io())
                .subscribe({

                }, {
                    reportError(it)
                }),
            syncMiddleware.requestSync
                .throttleFirst(60L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .flatMap { handleQueueExecution() }
                .subscribeOn(Schedulers.io())
                .subscribe({

                }, { reportError(it) })
        )
    }

    private fun handleQueueExecution(): Observable<Unit> {
        // The connection state is read on each call. When it is false, filter leaves an empty
        // stream that completes without a fetch.
        return Observable.just(networkConnectivity.connected.get())
            .filter { it }
            .flatMap {
                if (isActive.compareAndSet(false, true)) {
                    fetchData()
                        .doOnNext { isActive.set(false) }
                        .doOnComplete { isActive.set(false) }
                        .doOnError { isActive.set(false) }
                        .doOnDispose { isActive.set(false) }
                } else   // don't do anything again until current sync request has been run
                    Observable.just(Unit)
            }
            .onErrorReturn { throwable ->

                val excp: Exception? =
                    if (throwable is io.reactivex.exceptions.CompositeException) {
                        // A CompositeException counts as a network failure if any of its parts is
                        // an UnknownHostException.
                        throwable.exceptions.firstOrNull { it is UnknownHostException } as Exception?
                    } else {
                        if ((throwable is UnknownHostException)) throwable else null
                    }

                // Host-lookup failures end the run quietly with Unit. Other errors are rethrown to
                // the next onErrorReturn, which reports them and also yields Unit, so neither
                // trigger terminates on an error.
                if (excp == null) {
                    throw throwable
                }
            }
            .onErrorReturn {
                reportError(it)
            }
    }

    override fun fetchDeletedData(): Observable<Unit>? {
        return null
    }

    override fun fetchData(): Observable<Unit> {

        // Cleared before the request, so a run that fails leaves it false.
        sharedPref.putBoolean(PREF_PARAM_SYNCED_USERS, false)
        // The window starts where the last successful run ended (the initial date the first time).
        val since = DateUtils.getInstant(sharedPref.getString(PREF_PARAM_SYNCED_USERS_DATE_SINCE)) ?: initialDate
        // The window ends one second before now. On success this value becomes the next start, so
        // consecutive windows join end to start.
        val currentDate = getCurrentDate().minusSeconds(1)

        return usersRepository.getUserUpdate(since, currentDate, developmentId)
            .flatMap {
                storeUsers(since, this, it)
            }
            .doOnSuccess {
                Timber.v("Retrieved all users for new data")
                // This runs only after storeUsers succeeded, so a failed request or write leaves
                // the stored start unchanged and the next run asks for the same window again.
                sharedPref.putBoolean(PREF_PARAM_SYNCED_USERS, true)
                sharedPref.putString(PREF_PARAM_SYNCED_USERS_DATE_SINCE, currentDate.toString())
                Timber.i("completed sync $currentDate")
            }
            .flatMap {
                // The window's ids are users changed at the back end, not removed ones, so the step
                // keeps the initial date and stays skipped (deleting them would drop what was stored).
                deleteRemovedUsers(initialDate, this, it)
            }
            .toObservable()
            .map { Unit }
    }

    override fun resetLocalData() {
        sharedPref.putBoolean(PREF_PARAM_SYNCED_USERS, false)
        // With no stored date, the next fetchData starts from initialDate and takes the bulk
        // insert path in storeUsers.
        sharedPref.removePreference(PREF_PARAM_SYNCED_USERS_DATE_SINCE)
    }

    /**
     * Runs the delete sync for the given user ids, except on the initial sync
     */
    private fun deleteRemovedUsers(lastUpdatedTime: Instant, userSyncHelper: UsersSyncHelper, userIds: List<String>): SingleSource<Unit> {
        if (lastUpdatedTime != initialDate) {
            return appDatabase.usersDao().deleteSync(userIds).toSingleDefault(Unit)
        } else {
            return Single.just(Unit)
        }
    }

    /**
     * Save users in local DB
     */
    private fun storeUsers(lastUpdatedTime: Instant, userSyncHelper: UsersSyncHelper, userList: List<UserDto>): SingleSource<List<String>> {
        val entityList = userList.map { dto -> UserEntityMapper.mapToTarget(dto) }

        val idList = entityList.map { entity -> entity.id }

        // A window starting at initialDate inserts every entity in one insertX call. Later windows
        // call sync once per entity inside fromCallable, so those writes run on subscription. For
        // example, 3 changed users make 3 sync calls, and the result is still their 3 ids.
        return if (lastUpdatedTime == initialDate) {
            appDatabase.usersDao().insertX(entityList).toSingleDefault(idList)
        } else {
            Single.fromCallable {
                entityList.forEach { entity ->
                    appDatabase.usersDao().sync(entity)
                }

            }
        }.map { idList }

    }

}
