/*
 * Coordinates the account, tenant and parcel sync helpers. executeQueue marks polling as active,
 * resubscribes to connectivity and starts all three helpers. A reset relay emission tears them
 * down, clears tenant and parcel local data, and runs executeQueue again. Each start publishes
 * SYNCING and begins a six-second check that publishes SYNCING_FINISHED whenever all three synced
 * flags in shared preferences are true.
 */
package galvito.android.sync.workers

import cafe.adriel.broker.GlobalBroker

import galvito.android.domain.services.NetworkConnectivityService
import galvito.android.events.SYNCING
import galvito.android.events.SYNCING_FINISHED
import galvito.android.sync.helpers.SyncResetRelay
import galvito.android.sync.helpers.inbound.AccountSyncHelper
import galvito.android.sync.helpers.inbound.ParcelSyncHelper
import galvito.android.sync.helpers.inbound.TenantSyncHelper
import galvito.android.utils.logging.reportError
import galvito.android.utils.security.SharedPreferencesHelper

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InboundSyncWorker @Inject constructor(
    private val accountSyncHelper: AccountSyncHelper,
    private val tenantSyncHelper: TenantSyncHelper,
    private val parcelSyncHelper: ParcelSyncHelper,
    private val connectivityService: NetworkConnectivityService,
    private val syncResetRelay: SyncResetRelay,
    private val sharedPref: SharedPreferencesHelper
) {

    private var networkDisposable: Disposable? = null
    private var syncingObserverDisposable: Disposable? = null
    private var resetDisposable: Disposable?
    private var polling = false

    fun executeQueue() {
        polling = true
        observeNetwork()
        startPolling()
    }

    init {
        // Subscribed in the constructor, so resets are handled even before executeQueue is first
        // called.
        resetDisposable = syncResetRelay.relay.subscribe ({
            forceRefresh()
        })
    }

    private fun observeNetwork() {
        networkDisposable?.dispose()
        networkDisposable = connectivityService
                .connectivitySubject
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Only a true while polling is clear restarts the helpers; any other value
                    // clears the flag. So a true arriving while polling is set, as right after
                    // executeQueue, only clears it, and the next true restarts. startPolling here
                    // does not set the flag.
                    if (it && !polling) {
                        startPolling()
                    } else {
                        polling = false
                    }
                },{
                    reportError(it)
                })
    }

    private fun startPolling() {

        GlobalBroker.publish(SYNCING, true)
        checkSyncingProgress()

        accountSyncHelper.startPolling()
        tenantSyncHelper.startPolling()
        parcelSyncHelper.startPolling()
    }

    fun forceRefresh() {
        disposePolling()
        // Account data is not reset; its helper is only stopped and restarted.
        tenantSyncHelper.resetLocalData()
        parcelSyncHelper.resetLocalData()
        executeQueue()
    }

    private fun disposePolling() {
        polling = false
        accountSyncHelper.endPolling()
        tenantSyncHelper.endPolling()
        parcelSyncHelper.endPolling()
    }

    private fun checkSyncingProgress() {
        syncingObserverDisposable?.dispose()
        syncingObserverDisposable = null
        // The interval has no end condition, so SYNCING_FINISHED is published again every six
        // seconds while all three flags stay true. It is replaced on the next start or ended by
        // dispose.
        syncingObserverDisposable = Observable.interval(6, TimeUnit.SECONDS)
                .subscribe {
                    if (isSyncCompleted()) {
                        GlobalBroker.publish(SYNCING_FINISHED, true)
                    }
                }
    }

    private fun isSyncCompleted(): Boolean =
            sharedPref.getBoolean("param_synced_tenant")
                    && sharedPref.getBoolean("param_synced_users")
                    && sharedPref.getBoolean("param_synced_parcel")

    fun dispose() {
        disposePolling()
        networkDisposable?.dispose()
        syncingObserverDisposable?.dispose()
    }

}
