/*
 * Pulls client-level and development-level configuration from the backend and mirrors it into the
 * local database and the shared FeatureFlags holder. fetchUpdates clears any running work on the
 * shared IO scope and then starts all nine fetches concurrently. fetchAllZip runs the same nine
 * fetches as Rx Singles combined into one Single for callers that must wait for completion. Each
 * fetch branches on the ApiResponse: success writes entities or flags, an Error is logged and an
 * Exception is sent to crash reporting. Stored lists are kept current either by inserting and then
 * syncing on the fetched ids, or by wiping the table and inserting again.
 */
package galvito.android.domain.service

import androidx.lifecycle.LifecycleObserver
import com.galvito.api.dto.parcels.configuration.ParcelRecipientDuplicationScope
import com.galvito.data.service.GalvitoService
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.account.SiteEntity
import com.galvito.database.entities.courier.CourierEntity
import com.galvito.database.entities.parcel.ParcelSizeEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.database.mapper.DropoffLocationEntityMapper
import com.galvito.database.mapper.LocationEntityMapper
import com.galvito.database.mapper.ParcelNotificationEntityMapper
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.store.preference.SharedPreferencesHelper
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import galvito.android.data.repositories.FeatureRepository
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

@Singleton
class FeatureSyncService @Inject constructor(
    private val repo: FeatureRepository,
    private val appDatabase: AppDatabase,
    private val datasource: GalvitoService,
    private val persistentStore: PersistentStore,
    private val featureFlags: FeatureFlags,
    private val preferences: SharedPreferencesHelper
): LifecycleObserver {
    /**
     * Every fetch here does network or database I/O, so the scope is bound to the IO dispatcher.
     */
    private val dispatcher = Dispatchers.IO

    /**
     * The scope builds its own Job, so cancelChildren can stop the coroutines launched here while
     * the scope itself stays usable for later launches.
     */
    private val scope = CoroutineScope(dispatcher)

    fun fetchUpdates() {
        // Cancelling first keeps repeated calls from running overlapping syncs that would race on
        // the same tables and flags.
        scope.coroutineContext.cancelChildren()

        // The full sync starts only when a development id is set, meaning non-zero; otherwise
        // nothing is started after the cancel.
        if (persistentStore.developmentId != 0) fetchAll()
    }

    /**
     * Refreshes only dropoff locations, on the same scope, so fetchUpdates and dispose also cancel
     * it.
     */
    fun fetchParcelProperties() {
        scope.launch {
            fetchDropoffLocations()
        }
    }

    private fun fetchAll() {
        scope.launch {
            // The async calls are children of this launch, so awaitAll waits until all nine
            // finish, and cancelling the scope's children stops them together.
            listOf(
                async { fetchFeatureFlags() },
                async { fetchParcelLocations() },
                async { fetchDropoffLocations() },
                async { fetchNotifications() },
                async { fetchSites() },
                async { fetchParcelTags() },
                async { fetchCouriers() },
                async { fetchParcelSizes() },
                async { fetchParcelConfiguration() }
            ).awaitAll()
        }
    }

    /**
     * Unlike fetchUpdates, this path skips the development id check and does not run on the scope,
     * so cancelChildren and dispose do not stop it; the caller ends it by disposing the
     * subscription. Each rxSingle starts its fetch when subscribed, and zip emits Unit once all
     * nine have succeeded.
     */
    fun fetchAllZip(): Single<Unit> {
        return Single.zip(
            listOf(
                rxSingle { fetchFeatureFlags() },
                rxSingle { fetchParcelLocations() },
                rxSingle { fetchDropoffLocations() },
                rxSingle { fetchNotifications() },
                rxSingle { fetchSites() },
                rxSingle { fetchParcelTags() },
                rxSingle { fetchCouriers() },
                rxSingle { fetchParcelSizes() },
                rxSingle { fetchParcelConfiguration() }
            )
        ) { }
    }

    suspend fun fetchFeatureFlags() {
        val response = repo.getFeatureFlags()

        if (response is ApiResponse.Success) {
            val data = response.data

            // Missing values fall back per flag: some default to enabled and others to disabled.
            // For example, a null inboundParcelEnabled leaves the notify tab on, while a null
            // outboundEnabled turns outbound off.
            featureFlags.multimailroomEnabled = data.multimailroomEnabled ?: false
            featureFlags.dropoffLocationsEnabled = data.dropoffLocationsEnabled ?: false
            featureFlags.tenantManagementEnabled = data.manageRecipientsEnabled ?: false
            // Internal barcodes are enabled by the presence of a regex, not by a boolean, so any
            // non-null regex enables them.
            featureFlags.internalBarcodesEnabled = data.internalBarcodesRegex != null
            featureFlags.additionalParcelDetailsEnabled = data.additionalParcelDetails ?: false
            featureFlags.notifyTabEnabled = data.inboundParcelEnabled ?: true
            featureFlags.collectionTabEnabled = data.inboundParcelCollectionEnabled ?: true
            featureFlags.moveTabEnabled = data.multimailroomParcelMoveEnabled ?: true
            featureFlags.outboundEnabled = data.outboundEnabled ?: false
            featureFlags.notifyScanEnabled = data.inboundNotifyEnabled ?: true
            featureFlags.batchNotifyScanEnabled = data.inboundBatchNotifyEnabled ?: true
            featureFlags.recipientCollectionScanEnabled = data.inboundRecipientCollectionEnabled ?: true
            featureFlags.batchCollectionScanEnabled = data.inboundBatchCollectionEnabled ?: false
        }

        // An Error carries a server response and is only logged, while an Exception carries a
        // throwable and goes to crash reporting; on either path the stored data and flags stay as
        // they were.
        if (response is ApiResponse.Failure.Error) {
            Timber.e(response.message())
        }

        if (response is ApiResponse.Failure.Exception) {
            reportError(response.throwable)
        }
    }

    suspend fun fetchSites() {
        // Sites are requested by client id. Parcel locations, notifications and parcel
        // configuration are requested by development id instead.
        val response = datasource.getClientDevelopments(persistentStore.clientId)

        if (response is ApiResponse.Success) {
            response.data.map {
                SiteEntity(
                    id = it.id,
                    name = it.buildingName,
                    addressLine1 = it.addressLine1,
                    addressLine2 = it.addressLine2,
                    postCode = it.postcode,
                    city = it.city,
                    country = it.country
                )
            }
                .apply {
                    // Inside apply, this is the mapped list, so the same list is inserted and then
                    // its ids are passed to sync.
                    appDatabase.siteDao().insert(this)
                    appDatabase.siteDao().sync(map { it.id })
                }
        }

        if (response is ApiResponse.Failure.Error) {
            Timber.e(response.message())
        }

        if (response is ApiResponse.Failure.Exception) {
            reportError(response.throwable)
        }
    }

    suspend fun fetchParcelTags() {
        val response = datasource.getParcelTags(persistentStore.clientId)

        if (response is ApiResponse.Success) {
            response.data
                .filter { it.enabled }
                .map {
                    ParcelTagEntity(
                        id = it.id,
                        name = it.name,
                        colourHex = it.colourHex,
                        developmentId = it.developmentId
                    )
                }
                .apply {
                    appDatabase.parcelTagDao().insert(this)
                    appDatabase.parcelTagDao().sync(map { it.id })
                }
        }

        if (response is ApiResponse.Failure.Error) {
            Timber.e(response.message())
        }

        if (response is ApiResponse.Failure.Exception) {
            reportError(response.throwable)
        }
    }

    suspend fun fetchParcelLocations() {
        val response = datasource.getParcelLocations(persistentStore.developmentId)

        if (response is ApiResponse.Success) {
            response.data
                .filter { it.isEnabled }
                .map { LocationEntityMapper.mapToTarget(it) }
                .also {
                    // This uses also, so it refers to the list as it instead of this. The inner
                    // map shadows it with each entity, and only ids are collected.
                    appDatabase.locationDao().insert(it)
                    appDatabase.locationDao().sync(it.map { it.id })
                }
        }

        if (response is ApiResponse.Failure.Error) {
            Timber.e(response.message())
        }

        if (response is ApiResponse.Failure.Exception) {
            reportError(response.throwable)
        }
    }

    suspend fun fetchDropoffLocations() {
        val response = datasource.getDropoffLocations(persistentStore.clientId)

        if (response is ApiResponse.Success) {
            response.data
                .map { DropoffLocationEntityMapper.mapToTarget(it) }
                .also {
                    appDatabase.dropoffLocationDao().insert(it)
                    appDatabase.dropoffLocationDao().sync(it.map { it.id })
                }
        }

        if (response is ApiResponse.Failure.Error) {
            Timber.e(response.message())
        }

        if (response is ApiResponse.Failure.Exception) {
            reportError(response.throwable)
        }
    }

    suspend fun fetchNotifications() {
        val response = datasource.getNotifications(persistentStore.developmentId)

        if (response is ApiResponse.Success) {
            response.data
                .map { ParcelNotificationEntityMapper.mapToTarget(it) }
                .apply {
                    appDatabase.parcelNotificationDao().insert(this)
                    appDatabase.parcelNotificationDao().sync(map { it.id })
                }
        }

        if (response is ApiResponse.Failure.Error) {
            Timber.e(response.message())
        }

        if (response is ApiResponse.Failure.Exception) {
            reportError(response.throwable)
        }
    }

    suspend fun fetchCouriers() {
        val response = datasource.getCouriers(persistentStore.clientId)

        if (response is ApiResponse.Success) {
            response.data
                .map {
                    CourierEntity(
                        id = it.id ?: 0,
                        name = it.name,
                        courierId = it.clientId ?: 0
                    )
                }
                .also {
                    // Couriers are not synced by id. The table is wiped and refilled, so an empty
                    // successful response leaves the table empty.
                    appDatabase.courierDao().wipe()
                    appDatabase.courierDao().insert(it)
                }
        }

        if (response is ApiResponse.Failure.Error) {
            Timber.e(response.message())
        }

        if (response is ApiResponse.Failure.Exception) {
            reportError(response.throwable)
        }
    }

    suspend fun fetchParcelSizes() {
        val response = datasource.getParcelSizes(persistentStore.clientId)

        if (response is ApiResponse.Success) {
            response.data
                .map {
                    ParcelSizeEntity(
                        id = it.id ?: 0,
                        name = it.name,
                        clientId = it.clientId ?: 0
                    )
                }
                .also {
                    // The table is wiped and then refilled, so it holds exactly the latest
                    // successful response. An empty list empties it.
                    appDatabase.parcelSizeDao().wipe()
                    appDatabase.parcelSizeDao().insert(it)
                }
        }

        if (response is ApiResponse.Failure.Error) {
            Timber.e(response.message())
        }

        if (response is ApiResponse.Failure.Exception) {
            reportError(response.throwable)
        }
    }

    suspend fun fetchParcelConfiguration() {
        val response = datasource.getParcelConfiguration(persistentStore.developmentId)

        if (response is ApiResponse.Success) {
            val config = response.data

            // Comparing with == true makes a missing config block or a null enabled value count as
            // disabled.
            featureFlags.autoIncrementerEnabled = config.autoIncrementerConfig?.enabled == true
            featureFlags.duplicationManagementEnabled = config.duplicationConfig?.enabled == true
            // Only PER_RECIPIENT sets the flag. Any other scope, or a missing duplication config,
            // clears it.
            featureFlags.isDuplicationRecipientScoped = config.duplicationConfig?.recipientScope == ParcelRecipientDuplicationScope.PER_RECIPIENT
        }

        if (response is ApiResponse.Failure.Error) {
            Timber.e(response.message())
        }

        if (response is ApiResponse.Failure.Exception) {
            reportError(response.throwable)
        }
    }

    fun dispose() {
        // This cancels only the coroutines launched through the scope, and later calls to
        // fetchUpdates can still launch new ones.
        scope.coroutineContext.cancelChildren()
    }
}
