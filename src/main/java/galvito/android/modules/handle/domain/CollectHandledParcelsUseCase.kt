/*
 * Records a tenant's parcel collection. It uploads a scan-time statistic, stamps every parcel with
 * a Collect action, the session id, a shared pickup time and the collector's id, then PUTs all
 * parcels to the API in parallel. It can then store a collection notification listing the tenant's
 * still-held parcels alongside the collected ones, and finally asks the sync middleware to sync.
 * Inputs arrive through Params under the companion-object keys, which analyticalAttributes reads
 * again. A failed stat upload never stops the flow, but failures in the parcel upload or the
 * notification are reported and end the chain with an error.
 */
package galvito.android.modules.handle.domain

import androidx.compose.ui.util.fastJoinToString

import com.galvito.analytics.AnalyticsService
import com.galvito.api.dto.OperationTypeDto
import com.galvito.api.dto.ScanningTimeDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.core.domain.usecase.BaseUseCaseSingle
import com.galvito.core.domain.usecase.Params
import com.galvito.data.clients.firestore.FirestoreClient
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.parcel.ParcelActionEntity
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelOperationEntity
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.database.mapper.ParcelEntityMapper
import com.galvito.mobile_utils.extension.capital
import com.galvito.notifications.entities.DeliveryType
import com.galvito.notifications.entities.FSNotification
import com.galvito.notifications.entities.FSParcel
import com.galvito.notifications.entities.NotificationType
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.sync.date.DateUtils

import galvito.android.data.repositories.NotificationRepository
import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.store.AccountStore
import galvito.android.domain.interactor.notify.ParcelNotifyModel
import galvito.android.modules.sync.SyncMiddleware

import io.reactivex.Single

import java.time.Instant
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject


import timber.log.Timber

/**
 * Emits true once every parcel upload has succeeded and, when notifications are enabled, the
 * notification has been stored; analyticsService is only handed to the base class.
 */
class CollectHandledParcelsUseCase @Inject constructor(
    private val galvitoClient: GalvitoApiService,
    private val fireStoreClient: FirestoreClient,
    private val parcelRepository: ParcelRepository,
    private val notificationRepo: NotificationRepository,
    private val accountStore: AccountStore,
    private val persistentStore: PersistentStore,
    private val appDatabase: AppDatabase,
    private val syncMiddleware: SyncMiddleware,
    analyticsService: AnalyticsService
) : BaseUseCaseSingle<Boolean>(analyticsService) {

    override fun useCase(params: Params?): Single<Boolean> {
        // Params must be non-null, and the tenant, parcel list and start time must have been
        // stored under their keys before this runs.
        val tenant: TenantEntity = params!!.getObject(PARAM_KEY_TENANT)
        val parcelsCollected: MutableList<ParcelEntity> =
            params.getObject(PARAM_KEY_PARCELS)
        val startTime: Instant = params.getObject(PARAM_KEY_START_TIME)
        // The second argument is the fallback; a missing session id yields a fresh random UUID, so
        // that call's parcels get a new session.
        val sessionId: String =
            params.getString(PARAM_KEY_SESSION_ID, UUID.randomUUID().toString())
        val sendNotifications: Boolean =
            params.getBoolean(PARAM_KEY_SEND_NOTIFICATIONS, true)

        // The stat upload runs first and its value is ignored; because uploadScanStats turns every
        // error into true, the collection steps below always run after it.
        return uploadScanStats(parcelsCollected.size, startTime).flatMap {
            val loggedOutBy = accountStore.get()?.id
            Single.just(loggedOutBy).flatMap { loggedOutId ->
                val parcelSession = parcelsCollected.first().sessionID
                Timber.i("Saving signature into session $parcelSession")
                // Both times are taken once, outside the loop, so every collected parcel carries
                // identical pickup and modification times.
                val pickedUpTime = DateUtils.instant
                val recordModified = DateUtils.instant
                parcelsCollected.forEach {
                    val pickUpAction = ParcelActionEntity(
                        ParcelOperationEntity.Collect,
                        persistentStore.developmentId,
                        recordModified,
                        persistentStore.developmentId
                    )
                    // Appends the new Collect action to the existing history, treating a null list
                    // as empty, and assigns a new list instead of mutating the old one.
                    it.actions = (if (it.actions == null) emptyList() else it.actions!!) + pickUpAction
                    it.sessionID = sessionId
                    // The notification later copies secureCollection from the first parcel, so it
                    // will report false.
                    it.secureCollection = false
                    it.pickedUp = pickedUpTime
                    it.loggedOutBy = loggedOutId
                    it.recordModified = recordModified
                    it.sync = false
                }
                // The notification is built only after every parcel PUT has succeeded; if
                // sendNotifications is false, the chain simply emits true.
                syncParcels(parcelsCollected).flatMap {
                    if (sendNotifications) postNotifications(
                        sessionId,
                        tenant,
                        parcelsCollected
                    ) else Single.just(
                        true
                    )
                }.doOnError {
                    // Reports the failure but does not swallow it, so the error still reaches the
                    // subscriber.
                    reportError(it)
                }
            }
        }.doOnSuccess {
            // Only a fully successful run requests a sync; any error above skips it.
            syncMiddleware.requestSync()
        }
    }

    /**
     * Creates one PUT per parcel and zips them, so the result waits for all of them and fails as
     * soon as any one fails; each response is mapped to Unit.
     */
    private fun syncParcels(parcelsCollected: List<ParcelEntity>): Single<Unit> {
        return parcelsCollected.map {
            galvitoClient.putParcelX(it.id, ParcelEntityMapper.mapToSource(it)).map {}
        }.let {
            Single.zip(it) { }
        }
    }

    private fun postNotifications(
        sessionId: String,
        tenant: TenantEntity,
        parcelsCollected: List<ParcelEntity>
    ): Single<Boolean> {
        // A failure loading the held parcels propagates. Tag, location and dropoff lookups run one
        // after another, and each falls back to an empty list with the error reported, so missing
        // metadata only blanks names. Collected parcels are then removed from the held list by id.
        // For example, held a–e with a and b collected leaves three waiting.
        return appDatabase.parcelDao()
            .getHeldParcelsByTenant(tenant.id)
            .flatMap {
                appDatabase.parcelTagDao().getTags().onErrorReturn {
                    reportError(it)
                    emptyList()
                }.flatMap { tags ->
                    appDatabase.locationDao().getLocations().onErrorReturn {
                        reportError(it)
                        emptyList()
                    }.flatMap { locations ->
                        appDatabase.dropoffLocationDao().getLocations().onErrorReturn {
                            reportError(it)
                            emptyList()
                        }.map { dropoffs ->
                            ParcelNotifyModel(
                                it.filter { held -> parcelsCollected.none { collected -> collected.id == held.id } },
                                tags,
                                locations,
                                dropoffs
                            )
                        }
                    }
                }
            }.flatMap { parcelNotifyModel ->
                val timestamp = fireStoreClient.timeNow()
                // Delivery type is email only when the tenant has notification options, otherwise
                // null. parcelsWaiting is the filtered held count, 3 in the example above, and
                // parcelsCollected is the input size.
                val fsNotification = FSNotification(
                    timestamp = timestamp,
                    firstName = tenant.firstName.capital(),
                    lastName = tenant.lastName.capital(),
                    alias = tenant.alias?.capital(),
                    email = tenant.email,
                    room = tenant.room,
                    phone = tenant.phone?.trim(),
                    type = NotificationType.collection,
                    notificationType = if (tenant.notificationOptions != null) DeliveryType.email else null,
                    sessionId = sessionId,
                    tenantId = tenant.id,
                    entityId = tenant.id,
                    templateId = null,
                    developmentId = persistentStore.developmentId,
                    parcelsWaiting = parcelNotifyModel.parcels.size,
                    parcelsCollected = parcelsCollected.size,
                    secureCollection = parcelsCollected.first().secureCollection
                )
                // Waiting parcels come first, then collected ones. A tag id that is absent from
                // the loaded tags is dropped, an unmatched location becomes null, and an unmatched
                // dropoff falls back to the parcel's stored dropoff name. A timestamp is set only
                // when the parcel has that time.
                val parcels: List<FSParcel> =
                    (parcelNotifyModel.parcels + parcelsCollected).map {
                        FSParcel(
                            id = it.id,
                            data = it.data,
                            courier = it.courier,
                            trackingNumber = it.trackingNumber,
                            loggedInOn = it.loggedIn?.let { loggedIn ->
                                fireStoreClient.getTimestamp(
                                    loggedIn
                                )
                            },
                            loggedOutOn = it.pickedUp?.let { pickedUp ->
                                fireStoreClient.getTimestamp(
                                    pickedUp
                                )
                            },
                            tags = parcelNotifyModel.tags.filter { tag ->
                                it.tags?.contains(
                                    tag.id
                                ) ?: false
                            }.map { parcelTagEntity -> parcelTagEntity.name },
                            location = parcelNotifyModel.locations.firstOrNull { parcelLocationEntity ->
                                it.mailroomLocation == parcelLocationEntity.id
                            }?.name,
                            notes = it.notes,
                            collectionNotes = it.collectionNotes,
                            po = it.po,
                            quantity = it.quantity,
                            dropoffLocation = parcelNotifyModel.dropoffLocations.firstOrNull { parcelDropoffLocationEntity ->
                                it.dropoffLocation == parcelDropoffLocationEntity.id
                            }?.name ?: it.dropoffLocationName,
                        )
                    }.toMutableList()
                // Stores the notification with its parcel list and maps success to true.
                notificationRepo.addNotification(NotificationRepository.NotificationData(fsNotification, parcels))
                    .map { true }
                    .doOnError {
                        reportError(it)
                    }
            }.doOnError {
                reportError(it)
            }
    }

    /**
     * The scan duration is the number of milliseconds from startTime to now. The parcel count is
     * narrowed to Short, so counts above 32767 wrap; for example, 40000 becomes -25536.
     */
    private fun uploadScanStats(parcels: Int, startTime: Instant): Single<Boolean> {
        val endTime = DateUtils.instant
        val scanTime = DateUtils.getMilliDifference(startTime, endTime)
        val scanningStat = ScanningTimeDto(
            UUID.randomUUID().toString(),
            persistentStore.id,
            persistentStore.developmentId,
            scanTime,
            1,
            parcels.toShort(),
            OperationTypeDto.COLLECTED.value,
            startTime
        )
        // A two-second timeout bounds the wait. Any error, including a timeout, is reported and
        // replaced with true, so a slow or failing stats call never blocks the collection.
        return parcelRepository.addScanTimeStat(scanningStat)
            .map { true }
            .timeout(2, TimeUnit.SECONDS)
            .onErrorReturn {
                reportError(it)
                true
            }
    }

    /**
     * The PARAM_KEY values are shared by useCase and analyticalAttributes;
     * ATTRIBUTE_SEND_NOTIFICATIONS is an analytics attribute name, not a Params key.
     */
    companion object {
        const val PARAM_KEY_TENANT = "param_tenant"
        const val PARAM_KEY_START_TIME = "param_start_time"
        const val PARAM_KEY_PARCELS = "param_parcels"
        const val PARAM_KEY_SESSION_ID = "param_session_id"
        const val PARAM_KEY_SEND_NOTIFICATIONS = "param_send_notifications"
        const val ATTRIBUTE_SEND_NOTIFICATIONS = "ATTRIBUTE_SEND_NOTIFICATIONS"
    }

    /**
     * Reads the same params again for analytics. Any failure, such as a missing key, is reported
     * and returns null instead of throwing. When no session id was passed, the fallback UUID here
     * differs from the one useCase generated.
     */
    override fun analyticalAttributes(params: Params): HashMap<String, String>? {
        return try {
            val tenant: TenantEntity = params.getObject(PARAM_KEY_TENANT)
            val parcelsCollected: MutableList<ParcelEntity> =
                params.getObject(PARAM_KEY_PARCELS)
            val startTime: Instant = params.getObject(PARAM_KEY_START_TIME)
            val sessionId: String =
                params.getString(PARAM_KEY_SESSION_ID, UUID.randomUUID().toString())
            val sendNotifications: Boolean =
                params.getBoolean(PARAM_KEY_SEND_NOTIFICATIONS, true)
            // Parcel ids are comma-joined. Barcodes skip parcels with null data and keep at most
            // the last 30 characters of each, so a 40-character barcode loses its first 10.
            hashMapOf(
                "ATTRIBUTE_TIME" to startTime.toEpochMilli().toString(),
                "ATTRIBUTE_TENANT_ID" to tenant.id,
                "ATTRIBUTE_PARCELS_ID" to parcelsCollected.map { it.id }.fastJoinToString(","),
                "ATTRIBUTE_PARCELS_BARCODES" to parcelsCollected.mapNotNull { it.data?.takeLast(30) }
                    .fastJoinToString(","),
                "ATTRIBUTE_SESSION_ID" to sessionId,
                ATTRIBUTE_SEND_NOTIFICATIONS to sendNotifications.toString(),
            )
        } catch (error: Throwable) {
            reportError(error)
            null
        }
    }
}
