/*
 * Keeps the signed-in user's account and current development consistent between the server API, an
 * in-memory account store and persistent key-value storage, and exposes the results as RxJava
 * Singles. Most server calls begin with checkUserLoaded, which returns the cached user or, when a
 * user id was persisted, fetches it and identifies support, analytics and crash reporting. Writes
 * of user data stamp persistentStore.recordModified, and refreshUserData compares that stamp with
 * the server's to decide whether to overwrite local details. A development change, whether
 * requested by changeDevelopment or detected during refresh, wipes images and requests a sync
 * reset.
 */
package galvito.android.data.repositories

import com.galvito.analytics.AnalyticsService
import com.galvito.analytics.service.AnalyticsUser
import com.galvito.api.dto.DevelopmentDto
import com.galvito.api.dto.authentication.ChangePasswordDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.billing.service.BillingService
import com.galvito.data.service.GalvitoService
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.user.UserEntity
import com.galvito.database.mapper.UserEntityMapper
import com.galvito.mobile_utils.image.ImageUtils
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.support.intercom.IntercomIdentifier
import com.galvito.support.intercom.IntercomService
import com.galvito.sync.date.DateUtils
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import galvito.android.data.store.AccountStore
import galvito.android.domain.model.users.UserAccessLevelModel
import galvito.android.domain.model.users.UserTypeMapper
import galvito.android.domain.service.FeatureSyncService
import galvito.android.modules.main.model.DeviceSyncStatus
import galvito.android.modules.main.model.mapper.DeviceSyncStatusMapper
import galvito.android.modules.sync.SyncMiddleware
import io.reactivex.Single
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.MemoryPolicy
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Singleton
class AccountRepository @Inject constructor(
    private val galvitoApiService: GalvitoApiService,
    private val datasource: GalvitoService,
    private val accountStore: AccountStore,
    private val intercom: IntercomService,
    private val analyticsService: AnalyticsService,
    private val appDatabase: AppDatabase,
    private val persistentStore: PersistentStore,
    private val syncMiddleware: SyncMiddleware,
    private val billingService: BillingService,
    private val featureSyncService: FeatureSyncService
    ) {
    /**
     * The fetcher blocks the calling thread twice, first on checkUserLoaded and then on the API
     * call, so a missing user surfaces as an exception thrown from the fetch.
     */
    val sites: Store<Any, List<DevelopmentDto>> by lazy {
        StoreBuilder.from(Fetcher.of {
            checkUserLoaded().blockingGet().let { galvitoApiService.getDevelopments(it.id).blockingGet() }
        }).cachePolicy(
            // Keeps only the latest result, expiring DURATION_CACHE_EXPIRE_POLICY seconds after it was written.
            MemoryPolicy.builder<Any, List<DevelopmentDto>>()
                .setMaxSize(1)
                .setExpireAfterWrite(DURATION_CACHE_EXPIRE_POLICY.toDuration(DurationUnit.SECONDS))
                .build()
        ).build()
    }

    companion object {
        /**
         * Interpreted as seconds by the cache policy in sites.
         */
        const val DURATION_CACHE_EXPIRE_POLICY = 60
    }

    /**
     * Uncached counterpart of sites; fails with the checkUserLoaded error when no user can be
     * loaded.
     */
    fun getDevelopments(): Single<List<DevelopmentDto>> {
        return checkUserLoaded()
            .flatMap { galvitoApiService.getDevelopments(it.id) }
    }

    fun getUserType(): Single<UserAccessLevelModel> {
        return checkUserLoaded()
            .flatMap {
                Timber.i("User is loaded")
                // Reads accountStore.get() again instead of using the user checkUserLoaded
                // emitted, so it still errors if the store holds no user at this point.
                Single.create { emitter ->
                    val value = accountStore.get()

                    value?.let {
                        emitter.onSuccess(UserAccessLevelModel(it.id, UserTypeMapper.mapToTarget(it.type)))
                    } ?: run {
                        emitter.onError(NullPointerException("User details not found"))
                    }
                }
                    .doOnError {
                        // Reports the failure without consuming it, so subscribers still receive
                        // the error.
                        reportError(it)
                    }
            }
    }

    /**
     * Intercom gets the email and the names joined by a space, analytics gets the id, client id
     * and development id as strings, and Crashlytics is keyed by email.
     */
    fun identifyUserServices(user: UserEntity, clientId: Int) {
        intercom.identify(IntercomIdentifier(user.email, "${user.firstName} ${user.lastName}"))
        val analyticsUser = AnalyticsUser(user.id, clientId.toString(), user.developmentID.toString())

        Firebase.crashlytics.setUserId(user.email)
        analyticsService.identify(analyticsUser)
    }

    /**
     * Resets the Intercom and analytics identities set in identifyUserServices.
     */
    fun clearUserServices() {
        intercom.clearIdentity()
        analyticsService.clearIdentity()
    }

    fun updatePassword(currentPassword: String, newPassword: String): Single<Unit> {
        return accountStore.fetch().flatMap {
            val password = ChangePasswordDto(currentPassword, newPassword)
            // The local stamp is backdated by 3 seconds, so a server record modified within those
            // seconds compares as newer in determineBuildingChange and gets stored on the next
            // refresh.
            galvitoApiService.updatePassword(it.id, password)
                .doOnComplete {
                    // record modification time is set 3 seconds in the past
                    persistentStore.recordModified =
                        DateUtils.instant.minusSeconds(3).toEpochMilli()
                }.toSingleDefault(Unit)
        }
    }

    /**
     * First and last name are written only when non-null, so a null name keeps whatever value was
     * stored before.
     */
    fun storeUserDetails(user: UserEntity, recordModified: Long) {
        persistentStore.email = user.email
        persistentStore.id = user.id
        persistentStore.type = user.type.value
        persistentStore.recordModified = recordModified

        user.firstName?.let { persistentStore.firstName = it }
        user.lastName?.let { persistentStore.lastName = it }
    }

    fun storeDevelopmentConfig(developmentId: Int, developmentName: String, clientId: Int) {
        persistentStore.developmentName = developmentName
        persistentStore.developmentId = developmentId
        persistentStore.clientId = clientId
    }

    fun updateAccount(account: UserEntity): Single<UserEntity> {
        return galvitoApiService.putUser(account.id, UserEntityMapper.mapToSource(account))
            .map { userDto ->
                Timber.v("Successfully updated user server sided")
                val userEntity = UserEntityMapper.mapToTarget(userDto)

                // The local stamp is set one second after the server's, so a later refresh
                // returning the same record is not newer. Example: server 10:00:00.000 gives local
                // 10:00:01.000, and 10:00:00.000 > 10:00:01.000 is false, so nothing is
                // overwritten.
                storeUserDetails(userEntity, userEntity.recordModified.plusSeconds(1).toEpochMilli())
                accountStore.store(userEntity)
                userEntity
            }
    }

    fun changeDevelopment(developmentId: Int): Single<Pair<UserEntity, String>> {
        // The selection is sent first, and then the development the server reports is read back,
        // and that reply supplies the id and name that get stored.
        return galvitoApiService.setLastAccessedDevelopment(mapOf("developmentId" to developmentId))
            .toSingleDefault { Unit }
            .flatMap {
                galvitoApiService.getLastAccessedDevelopment().map {
                    // Backdated as in updatePassword so the next refresh accepts the server's user
                    // record.
                    persistentStore.recordModified = DateUtils.instant.minusSeconds(3).toEpochMilli()
                    persistentStore.developmentId = it.id
                    persistentStore.developmentName = it.buildingName

                    // Only an already-cached user is updated; otherwise the store stays empty and
                    // the !! below throws, failing the Single.
                    accountStore.get()?.let { account ->
                        accountStore.store(account.copy(developmentID = it.id))
                    }

                    // Runs after the new development is persisted, so the reset sync starts
                    // against the new development id.
                    clearSyncDataAndQueues()

                    Pair(accountStore.get()!!, it.buildingName)
                }
            }
            .flatMap { devState ->
                featureSyncService.fetchAllZip().onErrorReturn {
                    // A failed feature download is reported and swallowed, so the development
                    // change still emits its user and building name.
                    reportError(it)
                }.map { devState }
            }
    }

    /**
     * Local details are updated before billing is synced for the fetched client id; any failure in
     * the chain is reported and mapped to false instead of an error.
     */
    fun refreshUserData(): Single<Boolean> {
        return datasource.getCurrentUser().doOnSuccess {
            determineBuildingChange(it.first, it.second)
        }.flatMap {
            billingService.syncBilling(it.second.clientId)
        }.map {
            true
        }.onErrorReturn {
            reportError(it)
            false
        }
    }

    private fun determineBuildingChange(fetchedUser: UserEntity, development: DevelopmentDto) {
        Timber.i("refreshUserData")
        // A building change forces an overwrite even when the server record is older. Example:
        // local stamp 2000, server 1000 and the same development do nothing; a different
        // development id stores details and clears sync data.
        val buildingChanged = persistentStore.developmentId != development.id
        val newRecordMod = fetchedUser.recordModified.toEpochMilli()
        val localRecordMod = persistentStore.recordModified
        if (newRecordMod > localRecordMod || buildingChanged) {
            // store user details only when the user record or the building changed
            storeUserDetails(fetchedUser, newRecordMod)
            storeDevelopmentConfig(development.id, development.buildingName, development.clientId)

            if (buildingChanged)
                clearSyncDataAndQueues()
        }
    }

    fun getUnSyncedData(): Single<DeviceSyncStatus> {
        // Maps the DAO's sync status to the main module's model; emission timing follows the DAO's
        // Single.
        return appDatabase.accountDao().getSyncStatus().map { DeviceSyncStatusMapper.mapToTarget(it) }
    }

    /**
     * Checks the in-memory store first, then the persisted id, and only then goes to the network.
     */
    fun checkUserLoaded(): Single<UserEntity> {
        val userEntity = accountStore.get()
        return if (userEntity != null) {
            Single.just(userEntity)
        } else {
            val userId = persistentStore.id
            // With no persisted id there is nothing to fetch, so it fails immediately without a
            // network call.
            if (userId.isNullOrBlank()) {
                Single.error(Exception("Cached user not found"))
            } else {
                accountStore.fetch()
                    .doOnSuccess {
                        identifyUserServices(it, persistentStore.clientId)
                    }.doOnError {
                        reportError(it)
                    }
            }
        }
    }

    private fun clearSyncDataAndQueues() {
        // Deletes locally stored images before asking the sync middleware to reset.
        ImageUtils.wipeImages()
        syncMiddleware.requestSyncReset()
    }
}
