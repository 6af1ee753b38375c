/*
 * Coordinates background data syncing: it starts WorkManager jobs, polls shared-preference flags
 * to tell when a sync has finished, and wipes local tables and sync flags on demand. The tenant,
 * users and parcel flags must all be true for data to count as synced, and wipeLocalData clears
 * only the users flag, which is enough to fail that check. The singleton holds the Rx
 * subscriptions for the polling loop and the forced restart, so startSync, forceRefresh,
 * stopAndWipe and stopSync all dispose or recreate that shared state.
 */
package galvito.android.domain.workers

import android.content.Context
import androidx.work.WorkManager
import cafe.adriel.broker.GlobalBroker
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.events.SYNCING
import galvito.android.utils.Mockable
import galvito.android.utils.logging.reportError
import galvito.android.utils.security.SharedPreferencesHelper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Mockable
@Singleton
class DataSync @Inject constructor(
    private val appDatabase: AppDatabase,
    private val sharedPref: SharedPreferencesHelper,
    private val context: Context
) {
    companion object {
        const val WORKER_TAG_SYNC = "worker_sync"
        const val WORKER_TAG_UPDATE = "worker_update"
        const val PREF_PARAM_SYNCED_USERS = "param_synced_users"
        const val PREF_PARAM_SYNCED_USERS_DATE = "param_synced_users_date"

    }

    /**
     * Polling subscription; null means no loop is running, so startSync never builds a second one
     * while this is set.
     */
    private var syncDisposable: Disposable? = null
    private var restartDisposable: Disposable? = null
    /**
     * Latches true once a poll sees a finished sync; only startSync resets it, and only when the
     * flags say unsynced.
     */
    private var syncComplete: Boolean = false

    fun startSync() {
        Timber.i("Starting sync workers")
        WorkManager.getInstance(context).pruneWork()
        val isUserSynced = sharedPref.getBoolean("param_synced_tenant")
                && sharedPref.getBoolean(PREF_PARAM_SYNCED_USERS)
                && sharedPref.getBoolean("param_synced_parcel")

        if (!isUserSynced) {
            syncComplete = false
            SyncUsersWorker.start(context)
        }


        // No subscribeOn is applied, so the first check runs on the calling thread; repeatWhen
        // resubscribes ten minutes after each completion.
        if (syncDisposable == null) {
            // Re-checks the sync state every 10 minutes
            syncDisposable =
                Completable.fromAction {
                    // Once syncComplete is set, this branch fires on every tick, cancelling
                    // sync-tagged work, starting SyncUsersWorker and publishing SYNCING false each
                    // time.
                    if (syncComplete
                        ||
                        sharedPref.getBoolean("param_synced_tenant")
                        && sharedPref.getBoolean(PREF_PARAM_SYNCED_USERS)
                        && sharedPref.getBoolean("param_synced_parcel")
                    ) {
                        syncComplete = true
                        stopWorkers(WORKER_TAG_SYNC)
                        SyncUsersWorker.start(context)
                        GlobalBroker.publish(SYNCING, false)
                    }
                }.repeatWhen { f -> f.delay(10, TimeUnit.MINUTES) }
                    .subscribeBy(
                        onError = { e ->
                            e.reportError()
                        },
                        onComplete = {
                        }
                    )
        }
    }


    fun forceRefresh() {
        Timber.i("Sync refresh requested")
        stopAllWorkers()
        // Disposing and nulling here lets the startSync call in onComplete build a fresh polling
        // loop.
        syncDisposable?.dispose()
        syncDisposable = null
        restartDisposable?.dispose()
        restartDisposable =
            Completable.fromAction {
                Timber.i("Forced refresh executing")
                // This sets the users flag to false, so the following startSync sees the data as
                // unsynced and starts SyncUsersWorker.
                wipeLocalData()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { e ->
                        e.reportError("Syncing process failed to restart")
                    },
                    onComplete = {
                        startSync()
                        Timber.i("Data wiped and syncing process restarted")
                    }
                )
    }

    fun stopAndWipe(): Single<Boolean> {
        // Nothing runs until subscribed; an exception from cancelling work or wiping a table
        // becomes a false result through onErrorReturn.
        return Single.create<Boolean> { result ->
            Timber.i("Stopping syncing process and wiping local data")
            stopAllWorkers()

            syncDisposable?.dispose()
            syncDisposable = null

            wipeLocalData()

            Timber.i("Data wiped and syncing stopped")
            result.onSuccess(true)
        }.onErrorReturn { false }
    }

    /**
     * Only the users flag and its date are reset, and the tenant and parcel flags keep their
     * values.
     */
    private fun wipeLocalData() {
        sharedPref.putBoolean(PREF_PARAM_SYNCED_USERS, false)
        sharedPref.removePreference(PREF_PARAM_SYNCED_USERS_DATE)

        appDatabase.mailDao().wipe()
        appDatabase.parcelDao().wipe()

        appDatabase.sessionDao().wipe()
        appDatabase.usersDao().wipe()
        appDatabase.tenantDao().wipe()

        appDatabase.requestQueueDao().wipe()
        appDatabase.imageQueueDao().wipe()
    }

    private fun stopAllWorkers() {
        WorkManager.getInstance(context).cancelAllWork()
        WorkManager.getInstance(context).pruneWork()
    }

    private fun stopWorkers(tag: String) {
        WorkManager.getInstance(context).cancelAllWorkByTag(tag)
        WorkManager.getInstance(context).pruneWork()
    }

    /**
     * Unlike stopAndWipe, this leaves local data and flags in place, so a later startSync can
     * still find them synced.
     */
    fun stopSync() {
        Timber.i("Clearing sync processes")
        stopWorkers(WORKER_TAG_SYNC)
        stopWorkers(WORKER_TAG_UPDATE)
        syncDisposable?.dispose()
        syncDisposable = null
    }
}
