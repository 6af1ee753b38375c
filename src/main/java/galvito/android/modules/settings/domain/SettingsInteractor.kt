/*
 * Builds streams of SettingsEffect values for the settings screen from the API service, the local
 * database, the account and authentication repositories, the persistent store and the feature
 * flags. init, forceResync, getSyncData and logout wrap RxJava Singles into Observables, while the
 * identifier-management methods use coroutine Flows. forceResync and logout run the same upload
 * sequence: unsynced tenants first, then unsynced parcels, each step skipped when there is nothing
 * to send. The duplication feature flags are written only after the server call succeeds, so a
 * failed request leaves the local flags unchanged.
 */
package galvito.android.modules.settings.domain

import cafe.adriel.broker.GlobalBroker
import com.galvito.api.dto.parcels.configuration.ParcelDuplicationConfigDto
import com.galvito.api.dto.parcels.configuration.ParcelRecipientDuplicationScope
import com.galvito.api.dto.parcels.configuration.ParcelSiteDuplicationScope
import com.galvito.api.service.GalvitoApiService
import com.galvito.database.database.AppDatabase
import com.galvito.database.mapper.ParcelEntityMapper
import com.galvito.database.mapper.TenantEntityMapper
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.orchestration.events.LOGOUT_COMPLETE
import com.galvito.reporting.crash.reportError
import com.galvito.security.authentication.TokenType
import com.galvito.security.store.PersistentStore
import com.hoc081098.flowext.startWith
import com.skydoves.sandwich.getOrThrow
import galvito.android.data.repositories.AccountRepository
import galvito.android.data.repositories.AuthenticationRepository
import galvito.android.data.repositories.ParcelRepository
import galvito.android.domain.permission.Permissions
import galvito.android.modules.settings.mvi.SettingsEffect
import galvito.android.modules.sync.worker.InboundSyncWorker
import galvito.android.modules.sync.worker.OutBoundSyncWorker
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import java.net.UnknownHostException
import javax.inject.Inject

class SettingsInteractor @Inject constructor(
    private val galvitoClient: GalvitoApiService,
    private val accountRepository: AccountRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val persistentStore: PersistentStore,
    private val appDatabase: AppDatabase,
    private val outBoundSyncWorker: OutBoundSyncWorker,
    private val inboundSyncer: InboundSyncWorker,
    private val parcelRepository: ParcelRepository,
    private val featureFlags: FeatureFlags
) {
    /**
     * Loading is emitted first through startWith, then Initialised once the user type arrives. The
     * two permission booleans test whether the user's type is in each Permissions set, and the
     * third is true only when the stored token type equals the GALVITO value.
     */
    fun init(): Observable<SettingsEffect> {
        return accountRepository.getUserType().map<SettingsEffect> {
            SettingsEffect.Initialised(
                Permissions.canEditFeatureFlags.contains(it.type),
                Permissions.canEditIdentifierConfiguration.contains(it.type),
                persistentStore.tokenType == TokenType.GALVITO.value
            )
        }.toObservable().startWith(SettingsEffect.Loading(true))
    }

    // Pushes unsynced tenants and parcels to the server before restarting the sync workers
    fun forceResync(): Observable<SettingsEffect> = appDatabase.tenantDao().getUnsyncedTenants()
        .flatMap {
            // An empty tenant list becomes Single.just(Unit), so the chain moves on to the parcel
            // step without a network call.
            if (it.isNotEmpty()) galvitoClient.forceTenants(it.map { tenant -> TenantEntityMapper.mapToSource(tenant) })
            else Single.just(Unit)
        }
        .flatMap {
            appDatabase.parcelDao().getUnsyncedParcels()
        }.flatMap {
            // A null or empty parcel list skips the upload in the same way.
            if (!it.isNullOrEmpty()) galvitoClient.forceParcels(it.map { parcelEntity -> ParcelEntityMapper.mapToSource(parcelEntity) })
            else Single.just(Unit)
        }
        .map {
            // The cast widens the type so that onErrorReturn can return other SettingsEffect
            // subtypes.
            SettingsEffect.ForceResyncCompleted as SettingsEffect
        }
        .doOnSuccess {
            // These calls run only after both uploads succeed. On any error none of them run, and
            // onErrorReturn supplies the effect instead.
            outBoundSyncWorker.dispose()
            outBoundSyncWorker.executeQueue()
            inboundSyncer.forceRefresh()
            parcelRepository.clearParcelStatisticStore()
        }
        .onErrorReturn {
            // The error is reported and then turned into an effect: UnknownHostException gives
            // NetworkError and anything else gives Error, so the Observable ends normally instead
            // of failing.
            it.reportError()
            if (it is UnknownHostException) SettingsEffect.NetworkError else SettingsEffect.Error
        }
        .toObservable()
        .startWith(SettingsEffect.Loading(true))

    /**
     * Emits one LogoutDeviceSyncStatus carrying the unsynced-data result. There is no error
     * mapping here, so a failure reaches the subscriber.
     */
    fun getSyncData(): Observable<SettingsEffect> = accountRepository.getUnSyncedData()
        .map {
            SettingsEffect.LogoutDeviceSyncStatus(it) as SettingsEffect
        }
        .toObservable()

    /**
     * Pending tenants and parcels are pushed before logout. If either upload fails,
     * authenticationRepository.logout is never called and an error effect is emitted. Unlike
     * forceResync, no Loading effect is emitted first.
     */
    fun logout(scope: CoroutineScope): Observable<SettingsEffect> = appDatabase.tenantDao().getUnsyncedTenants()
        .flatMap {
            if (it.isNotEmpty()) galvitoClient.forceTenants(it.map { tenant -> TenantEntityMapper.mapToSource(tenant) })
            else Single.just(Unit)
        }
        .flatMap {
            appDatabase.parcelDao().getUnsyncedParcels()
        }.flatMap {
            if (!it.isNullOrEmpty()) galvitoClient.forceParcels(it.map { parcelEntity -> ParcelEntityMapper.mapToSource(parcelEntity) })
            else Single.just(Unit)
        }
        .flatMap {
            authenticationRepository.logout(scope = scope).map {
                // LOGOUT_COMPLETE is published on the global broker only after the repository's
                // logout emits, while the screen itself receives Nothing.
                GlobalBroker.publish(LOGOUT_COMPLETE)
                SettingsEffect.Nothing as SettingsEffect
            }
        }
        .onErrorReturn {
            it.reportError()
            if (it is UnknownHostException) SettingsEffect.NetworkError else SettingsEffect.Error
        }
        .toObservable()

    suspend fun loadIdentifierManagement(): Flow<SettingsEffect> = flow<SettingsEffect> {
        // getOrThrow throws on a failed response, and the catch below turns that into an error
        // effect.
        val response = galvitoClient.getParcelConfiguration(persistentStore.developmentId)
        val config = response.getOrThrow()
        // A missing duplication config gives enabled false and recipient-scoped false, because
        // null is not equal to PER_RECIPIENT.
        featureFlags.duplicationManagementEnabled = config.duplicationConfig?.enabled ?: false
        featureFlags.isDuplicationRecipientScoped = config.duplicationConfig?.recipientScope == ParcelRecipientDuplicationScope.PER_RECIPIENT
        emit(
            SettingsEffect.LoadedIdentifierManagement(
                isDuplicationEnabled = featureFlags.duplicationManagementEnabled,
                isDuplicationRecipientScoped = featureFlags.isDuplicationRecipientScoped
            )
        )
    }.catch {
        // Errors here are mapped but, unlike the other methods, not reported.
        emit(if (it is UnknownHostException) SettingsEffect.NetworkError else SettingsEffect.Error)
    }

    suspend fun updateIdentifierManagement(isDuplicationEnabled: Boolean, isDuplicationRecipientScoped: Boolean): Flow<SettingsEffect> = flow {
        // Site scope is always ACROSS_ALL_SITES, and only the recipient scope and the enabled
        // value come from the caller. For example, (true, false) sends enabled true with
        // ACROSS_ALL_RECIPIENTS.
        val dto = ParcelDuplicationConfigDto(
            siteScope = ParcelSiteDuplicationScope.ACROSS_ALL_SITES,
            recipientScope = if (isDuplicationRecipientScoped) ParcelRecipientDuplicationScope.PER_RECIPIENT else ParcelRecipientDuplicationScope.ACROSS_ALL_RECIPIENTS,
            enabled = isDuplicationEnabled
        )
        galvitoClient.updateDuplicationConfiguration(persistentStore.developmentId, config = dto).getOrThrow()
        // The local flags change only after the server has accepted the update.
        featureFlags.duplicationManagementEnabled = isDuplicationEnabled
        featureFlags.isDuplicationRecipientScoped = isDuplicationRecipientScoped
        emit(
            SettingsEffect.DetectionManagementUpdated(
                isDuplicationEnabled = isDuplicationEnabled,
                isDuplicationRecipientScoped = isDuplicationRecipientScoped
            )
        )
    }.startWith(SettingsEffect.Loading(true))
        .catch {
            // This catch sits after startWith, so it covers the whole stream. Any failure,
            // including a network one, emits plain Error after Loading.
            it.reportError()
            emit(SettingsEffect.Error)
        }
}
