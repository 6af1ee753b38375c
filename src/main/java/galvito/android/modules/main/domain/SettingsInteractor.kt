/*
 * Drives the settings screen with RxJava streams of SettingsEffect: loading the user and token
 * type, forcing a resync, reporting unsynced data before logout, and logging out. forceResync
 * pushes unsynced tenants, then unsynced parcels, and only after both succeed restarts the
 * outbound and inbound sync work. Its errors are reported and mapped to NetworkError or Error.
 * Errors in init, getSyncData and logout reach the subscriber unchanged. init and forceResync emit
 * Loading before their result.
 */
package galvito.android.modules.main.domain

import cafe.adriel.broker.GlobalBroker

import galvito.android.data.entities.mappers.ParcelMapper
import galvito.android.data.entities.mappers.TenantMapper
import galvito.android.data.repositories.AccountRepository
import galvito.android.data.repositories.AuthenticationRepository
import galvito.android.data.repositories.analytics.AnalyticsHelper
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.data.repositories.datasources.GalvitoDatasource
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.domain.workers.DataSync
import galvito.android.events.LOGOUT
import galvito.android.modules.main.intents.settings.SettingsEffect
import galvito.android.sync.workers.InboundSyncWorker
import galvito.android.sync.workers.OutBoundSyncWorker
import galvito.android.utils.logging.reportError

import io.reactivex.Observable
import io.reactivex.Single

import java.net.UnknownHostException

import javax.inject.Inject

class SettingsInteractor @Inject constructor(
    private val datasource: GalvitoDatasource,
    private val analyticsHelper: AnalyticsHelper,
    private val accountRepository: AccountRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val persistentStore: PersistentStore,
    private val appDatabase: AppDatabase,
    private val outBoundSyncWorker: OutBoundSyncWorker,
    private val dataSync: DataSync,
    private val inboundSyncer: InboundSyncWorker
){
    /**
     * The token type is read from persistentStore inside map, so it reflects the value at the
     * moment the user type arrives.
     */
    fun init() : Observable<SettingsEffect> = accountRepository.getUserType()
        .map {
            SettingsEffect.Initialised(it, persistentStore.tokenType) as SettingsEffect
        }
        .toObservable()
        .startWith(SettingsEffect.Loading)

    /**
     * The steps run strictly in sequence: analytics event, tenant push, parcel push, then worker
     * restart. A failure at any step skips all later steps, so the workers are not restarted.
     */
    fun forceResync(): Observable<SettingsEffect> = Single.fromCallable {
        analyticsHelper.trackEvent("action_resync")
        Unit
    }
        .flatMap {
                appDatabase.tenantDao().getUnsyncedTenants()
                    .flatMap {
                        // An empty list short-circuits with Unit, so no network call is made when
                        // every tenant is already synced.
                        if (it.isNotEmpty()) {
                            datasource.forceTenants(it.map { TenantMapper.transformEntity(it) })
                        } else {
                            Single.just(Unit)
                        }
                    }
        }
        .flatMap {
                // Reached only after the tenant step succeeded, so parcels are always pushed after
                // tenants.
                appDatabase.parcelDao().getUnsyncedParcels()
                    .flatMap {
                        if (it.isNotEmpty()) {
                            datasource.forceParcels(it.map { ParcelMapper.transformEntity(it) })
                        } else {
                            Single.just(Unit)
                        }
                    }
        }
        .map {
            SettingsEffect.ForceResyncCompleted as SettingsEffect
        }
        .doOnSuccess {
            // Within apply, dispose, then forceRefresh, then executeQueue are called in that
            // order, after both pushes succeeded.
            outBoundSyncWorker.apply {
                dispose()
                dataSync.forceRefresh()
                executeQueue()
            }
            inboundSyncer.forceRefresh()
        }
        .onErrorReturn {
            reportError(it)
            // For example, a lookup failure while offline raises UnknownHostException and yields
            // NetworkError. Any other throwable yields Error. Both are reported first.
            val result = if (it is UnknownHostException) SettingsEffect.NetworkError else SettingsEffect.Error
            result
        }
        .toObservable()
        .startWith(SettingsEffect.Loading)

    /**
     * fromCallable logs the logout analytics event on each subscription. The stream then emits one
     * LogoutDeviceSyncStatus with the unsynced data, with no Loading item first.
     */
    fun getSyncData()  : Observable<SettingsEffect> = Observable.fromCallable {
        analyticsHelper.trackEvent("action_logout")
        Unit
    }
        .flatMap {
            accountRepository.getUnSyncedData().toObservable()
                .map {
                    SettingsEffect.LogoutDeviceSyncStatus(it)
                }
        }

    fun logout() : Observable<SettingsEffect> = authenticationRepository.logout()
        .map {
            // LOGOUT is published only after the repository logout succeeded. The subscriber then
            // receives Nothing.
            GlobalBroker.publish(LOGOUT)
            SettingsEffect.Nothing as SettingsEffect
        }
        .toObservable()
}
