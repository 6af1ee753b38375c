/*
 * Runs inbound sync by starting four helper pollers, restarting them when connectivity reports
 * true, and wiping local tables and helper state before restarting whenever the reset relay emits.
 * An AtomicBoolean makes sure that only one of executeQueue or the network callback starts polling
 * at a time. While polling runs, a six-second interval checks three preference flags and publishes
 * SYNCING_COMPLETE once they are all true. Sync begins with executeQueue, and dispose stops it.
 */
package galvito.android.modules.sync.worker

import cafe.adriel.broker.GlobalBroker

import com.galvito.database.database.AppDatabase
import com.galvito.orchestration.events.SYNCING
import com.galvito.orchestration.events.SYNCING_COMPLETE
import com.galvito.orchestration.service.NetworkConnectivityService
import com.galvito.reporting.crash.reportError
import com.galvito.store.preference.SharedPreferencesHelper

import galvito.android.modules.sync.SyncMiddleware
import galvito.android.modules.sync.helper.inbound.AccountSyncHelper
import galvito.android.modules.sync.helper.inbound.ParcelSyncHelper
import galvito.android.modules.sync.helper.inbound.TenantSyncHelper
import galvito.android.modules.sync.helper.inbound.UsersSyncHelper

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InboundSyncWorker @Inject constructor(
        private val accountSyncHelper: AccountSyncHelper,
        private val tenantSyncHelper: TenantSyncHelper,
        private val parcelSyncHelper: ParcelSyncHelper,
        private val usersSyncHelper: UsersSyncHelper,
        private val connectivityService: NetworkConnectivityService,
        private val syncMiddleware: SyncMiddleware,
        private val sharedPref: SharedPreferencesHelper,
        private val appDatabase: AppDatabase) {

    private var networkDisposable: Disposable? = null
    private var resetDisposable: Disposable? = null
    /**
     * True from a winning compareAndSet until disposePolling, so at most one startPolling runs per
     * stop/start cycle.
     */
    private var polling: AtomicBoolean = AtomicBoolean(false)
    private var syncingObserverDisposable: Disposable? = null

    init {
        // Subscribed at construction, so every reset emission during the singleton's life triggers
        // forceRefresh.
        resetDisposable = syncMiddleware.syncResetRelay
                .subscribe { forceRefresh() }
    }

    fun executeQueue() {
        observeNetwork()

        // A repeat call while already polling only re-subscribes to the network and starts nothing
        // twice.
        if (polling.compareAndSet(false, true)) {
            startPolling()
        }
    }

    private fun observeNetwork() {
        // Replaces the previous subscription so repeated executeQueue calls do not stack network
        // listeners.
        networkDisposable?.dispose()
        networkDisposable = connectivityService.connectivitySubject
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A false value is ignored, so losing connectivity does not stop polling; only
                    // regaining it restarts a stopped cycle.
                    if (it && polling.compareAndSet(false, true)) {
                        startPolling()
                    }
                }, { reportError(it) })
    }

    private fun startPolling() {
        GlobalBroker.publish(SYNCING, true)
        checkSyncingProgress()
        accountSyncHelper.startPolling()
        tenantSyncHelper.startPolling()
        parcelSyncHelper.startPolling()
        usersSyncHelper.startPolling()
    }

    fun forceRefresh() {
        // Clearing the polling flag first lets the final executeQueue win compareAndSet and
        // restart the pollers.
        disposePolling()
        clearAndStopSync()
        executeQueue()
    }

    fun clearAndStopSync() {
        disposePolling()
        clearSyncData()
    }

    /**
     * Tables are wiped first, then three helpers reset their own state; accountSyncHelper has no
     * reset here.
     */
    private fun clearSyncData() {
        appDatabase.mailDao().wipe()
        appDatabase.parcelDao().wipe()
        appDatabase.sessionDao().wipe()
        appDatabase.usersDao().wipe()
        appDatabase.tenantDao().wipe()
        appDatabase.requestQueueDao().wipe()
        appDatabase.imageQueueDao().wipe()
        tenantSyncHelper.resetLocalData()
        parcelSyncHelper.resetLocalData()
        usersSyncHelper.resetLocalData()
    }

    private fun disposePolling() {
        polling.set(false)
        accountSyncHelper.endPolling()
        tenantSyncHelper.endPolling()
        parcelSyncHelper.endPolling()
        usersSyncHelper.endPolling()
    }

    // Checks every 6 seconds whether all inbound syncs have finished
    private fun checkSyncingProgress() {
        // The interval is restarted on each startPolling. disposePolling does not stop it, so
        // ticks continue until dispose, and SYNCING_COMPLETE is republished on every tick while
        // the flags stay true.
        syncingObserverDisposable?.dispose()
        syncingObserverDisposable = null
        syncingObserverDisposable = Observable.interval(6, TimeUnit.SECONDS)
                .subscribe {
                    if (isSyncCompleted()) {
                        GlobalBroker.publish(SYNCING_COMPLETE, true)
                    }
                }
    }

    /**
     * All three flags must be true; any single false flag keeps the result false.
     */
    private fun isSyncCompleted() : Boolean {
        return sharedPref.getBoolean("param_synced_tenant") &&
                sharedPref.getBoolean("param_synced_users") &&
                sharedPref.getBoolean("param_synced_parcel")
    }

    /**
     * Stops the helpers, then releases the network and progress subscriptions.
     */
    fun dispose() {
        disposePolling()
        networkDisposable?.dispose()
        syncingObserverDisposable?.dispose()
    }

}
