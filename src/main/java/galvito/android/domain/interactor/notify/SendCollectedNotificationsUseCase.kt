/*
 * Marks a batch of parcels as collected by a tenant, saves each one through the parcel repository,
 * queues up to two tenant notifications, and then asks the sync middleware to sync. useCase runs
 * the steps in a fixed order: a best-effort scan-time statistic, the signed-in account id,
 * in-place updates to each ParcelEntity, the per-parcel saves, a collection notification for
 * parcels with no sender, and a dispatch notification for parcels that have one. Both notification
 * builders read the tenant's held parcels and lookup tables through getParcelNotificationData,
 * then attach one FSParcel per collected parcel. analyticalAttributes rereads the same params for
 * analytics.
 */
package galvito.android.domain.interactor.notify

import androidx.compose.ui.util.fastJoinToString

import com.galvito.analytics.AnalyticsService
import com.galvito.api.dto.OperationTypeDto
import com.galvito.api.dto.ScanningTimeDto
import com.galvito.core.domain.usecase.BaseUseCaseSingle
import com.galvito.core.domain.usecase.Params
import com.galvito.data.clients.firestore.FirestoreClient
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.parcel.ParcelActionEntity
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelOperationEntity
import com.galvito.database.entities.tenant.TenantEntity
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
import galvito.android.modules.sync.SyncMiddleware

import io.reactivex.Single

import java.time.Instant

import java.util.Locale
import java.util.Optional
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SendCollectedNotificationsUseCase @Inject constructor(
    private val accountStore: AccountStore,
    private val parcelRepository: ParcelRepository,
    private val appDatabase: AppDatabase,
    private val notificationRepo: NotificationRepository,
    private val persistentStore: PersistentStore,
    private val firestoreClient: FirestoreClient,
    private val syncMiddleware: SyncMiddleware,
    analyticsService: AnalyticsService
) : BaseUseCaseSingle<Boolean>(analyticsService) {
    /**
     * Params must be non-null, because the `!!` throws a NullPointerException otherwise. Tenant,
     * parcels and start time have no defaults. A missing session id becomes a fresh UUID, secure
     * collection defaults to false and sending notifications defaults to true. A failure in any
     * step after the scan statistic fails the whole Single, and the sync request then never runs.
     */
    override fun useCase(params: Params?): Single<Boolean> {
        val tenant: TenantEntity = params!!.getObject(PARAM_KEY_TENANT)
        val parcels: List<ParcelEntity> = params.getObject(PARAM_KEY_PARCELS)
        val sessionID: String = params.getString(PARAM_KEY_SESSION_ID, UUID.randomUUID().toString())
        val startTime: Instant = params.getObject(PARAM_KEY_START_TIME)
        val secureCollection: Boolean = params.getBoolean(PARAM_KEY_SECURE_COLLECTION, false)
        val sendNotifications: Boolean = params.getBoolean(PARAM_KEY_SEND_NOTIFICATIONS, true)
        // The scan statistic goes first and never fails, so the collection does not depend on it.
        return uploadScanStats(parcels.size, startTime)
            .flatMap {
                // A missing account or a null id becomes an empty Optional, which later clears
                // loggedOutBy.
                accountStore
                    .get()
                    .let { Single.just(Optional.ofNullable(it?.id)) }
                    .flatMap { userID ->
                        val collectionTime = DateUtils.instant
                        // This is a second clock read: pickedUp takes the first reading, while the
                        // action time and recordModified take this one.
                        val now = DateUtils.instant
                        // The entities in the caller's list are changed in place, so the caller
                        // sees the new state as well.
                        for (parcel in parcels) {
                            val action = ParcelActionEntity(
                                ParcelOperationEntity.Collect,
                                persistentStore.developmentId,
                                now,
                                persistentStore.developmentId
                            )
                            // A null action list is treated as empty, so the Collect action is
                            // appended rather than replacing earlier actions.
                            parcel.actions = (parcel.actions ?: listOf()) + action
                            parcel.sessionID = sessionID
                            parcel.secureCollection = secureCollection
                            parcel.pickedUp = collectionTime
                            parcel.loggedOutBy = userID.orElse(null)
                            parcel.recordModified = now
                            // Setting sync to false marks the parcel as changed locally, so the
                            // sync requested on success can pick it up.
                            parcel.sync = false
                        }
                        // Notifications are queued only after every save succeeds, so the
                        // held-parcel query sees these parcels as picked up.
                        return@flatMap syncParcels(parcels)
                            .flatMap {
                                // When notifications are turned off, only the collection
                                // notification is skipped; the dispatch notification is still
                                // queued.
                                if (sendNotifications) queueCollectionNotifications(sessionID, tenant, parcels) else Single.just(true)
                            }.flatMap {
                                queueDispatchNotifications(sessionID, tenant, parcels)
                            }.doOnError { reportError(it) }
                    }
            }
            .doOnSuccess { syncMiddleware.requestSync() }
    }

    /**
     * Saves each parcel and zips the results into one Single that succeeds once every save has
     * emitted. An error from any single save fails the zip.
     */
    private fun syncParcels(parcelsCollected: List<ParcelEntity>) = parcelsCollected.map { parcel ->
        parcelRepository
            .syncParcel(parcel)
            .map { }
            .doOnError { reportError(it) }
    }
        .let { Single.zip(it) { } }

    /**
     * Handles only the collected parcels whose sender is null. For example, if 3 parcels are
     * collected, 2 have no sender and 4 are still held, this builds one notification with
     * parcelsCollected 2, parcelsWaiting 4 and two FSParcel entries.
     */
    private fun queueCollectionNotifications(sessionID: String, tenant: TenantEntity, parcelsCollected: List<ParcelEntity>): Single<Boolean> {
        val senders = parcelsCollected.filter { it.sender == null }
        // Returns early without touching the database when no collected parcel qualifies.
        if (senders.isEmpty()) return Single.just(true)
        return getParcelNotificationData(tenant.id)
            .flatMap { parcelData ->
                // Read after the collected parcels were saved as picked up: these are the ones still waiting.
                val allParcels = parcelData.component1()
                val timestamp = firestoreClient.timeNow()
                // The email delivery type is set only when the tenant has notification options;
                // otherwise it is left null.
                val notification = FSNotification(
                    timestamp = timestamp,
                    firstName = tenant.firstName.capital(),
                    lastName = tenant.lastName.capital(),
                    alias = tenant.alias?.capital(),
                    email = tenant.email,
                    room = tenant.room,
                    phone = tenant.phone?.trim(),
                    type = NotificationType.collection,
                    notificationType = if (tenant.notificationOptions != null) DeliveryType.email else null,
                    sessionId = sessionID,
                    entityId = tenant.id,
                    tenantId = tenant.id,
                    null,
                    developmentId = persistentStore.developmentId,
                    parcelsWaiting = allParcels.size,
                    parcelsCollected = senders.size,
                    secureCollection = parcelsCollected.first().secureCollection
                )
                val notificationData = NotificationRepository.NotificationData(notification, mutableListOf())
                // copy replaces only the parcel list, so the FSParcel entries describe this subset
                // while the counts above still use the held list.
                createParcelNotificationDocuments(notificationData, parcelData.copy(senders))
                notificationRepo
                    .addNotification(notificationData)
                    .map { true }
                    .doOnError { reportError(it) }
            }
            .doOnError { reportError(it) }
    }

    /**
     * Handles the collected parcels that have a sender, with the same flow as the collection
     * notification. In the example above, it sends one notification with parcelsCollected 1. Names
     * are lowercased before capital, the delivery type is always email, and errors go to the
     * caller's doOnError without an extra report here.
     */
    private fun queueDispatchNotifications(sessionID: String, tenant: TenantEntity, parcelsCollected: List<ParcelEntity>): Single<Boolean> {
        val signatureParcels = parcelsCollected.filter { it.sender != null }
        if (signatureParcels.isEmpty()) return Single.just(true)
        return getParcelNotificationData(tenant.id)
            .flatMap { parcelData ->
                val allParcels = parcelData.component1()
                val timestamp = firestoreClient.timeNow()
                val notification = FSNotification(
                    timestamp = timestamp,
                    firstName = tenant.firstName.lowercase(Locale.ROOT).capital(),
                    lastName = tenant.lastName.lowercase(Locale.ROOT).capital(),
                    alias = tenant.alias?.capital(),
                    email = tenant.email,
                    room = tenant.room,
                    phone = tenant.phone?.trim(),
                    type = NotificationType.dispatchReceiverCollection,
                    notificationType = DeliveryType.email,
                    sessionId = sessionID,
                    entityId = tenant.id,
                    tenantId = tenant.id,
                    null,
                    developmentId = persistentStore.developmentId,
                    parcelsWaiting = allParcels.size,
                    parcelsCollected = signatureParcels.size
                )
                val notificationData = NotificationRepository.NotificationData(notification, mutableListOf())
                createParcelNotificationDocuments(notificationData, parcelData.copy(signatureParcels))
                notificationRepo
                    .addNotification(notificationData)
                    .map { true }
            }
    }

    /**
     * Loads the tenant's held parcels together with tags, mail-room locations and drop-off
     * locations. A failure of the held-parcel query fails the Single. Failures of the other three
     * lookups are reported and replaced by empty lists, so names resolve to empty or null instead
     * of failing.
     */
    private fun getParcelNotificationData(tenantID: String): Single<ParcelNotifyModel> = appDatabase
        .parcelDao()
        .getHeldParcelsByTenant(tenantID)
        .flatMap { parcels ->
            appDatabase
                .parcelTagDao()
                .getTags()
                .onErrorReturn {
                    reportError(it)
                    listOf()
                }
                .flatMap { tags ->
                    appDatabase
                        .locationDao()
                        .getLocations()
                        .onErrorReturn {
                            reportError(it)
                            listOf()
                        }
                        .flatMap { mailRooms ->
                            appDatabase
                                .dropoffLocationDao()
                                .getLocations()
                                .onErrorReturn {
                                    reportError(it)
                                    listOf()
                                }
                                .map { dropOffs -> ParcelNotifyModel(parcels, tags, mailRooms, dropOffs) }
                        }
                }
        }

    /**
     * Appends to notification.parcelData. Both callers create it with mutableListOf, which is why
     * the cast holds.
     */
    private fun createParcelNotificationDocuments(
        notification: NotificationRepository.NotificationData,
        notifyModel: ParcelNotifyModel
    ) {
        // The destructuring follows the component order of ParcelNotifyModel: parcels, tags, mail
        // rooms, drop-offs.
        val (parcels, tags, mailRooms, dropOffs) = notifyModel
        // Every parcel must have loggedIn set, because the `!!` below throws otherwise.
        for (parcel in parcels) {
            (notification.parcelData as MutableList<FSParcel>).add(
                FSParcel(
                    id = parcel.id,
                    data = parcel.data,
                    courier = parcel.courier,
                    trackingNumber = parcel.trackingNumber,
                    loggedInOn = firestoreClient.getTimestamp(parcel.loggedIn!!),
                    loggedOutOn = parcel.pickedUp?.let { firestoreClient.getTimestamp(it) },
                    tags = tags.filter { parcel.tags?.contains(it.id) ?: false }.map { it.name },
                    location = mailRooms.firstOrNull { it.id == parcel.mailroomLocation }?.name,
                    notes = parcel.notes,
                    collectionNotes = parcel.collectionNotes,
                    po = parcel.po,
                    quantity = parcel.quantity,
                    dropoffLocation = dropOffs.firstOrNull { it.id == parcel.dropoffLocation }?.name ?: parcel.dropoffLocationName
                )
            )
        }
    }

    // Scan statistics are best effort: errors and timeouts still let the collection continue.
    private fun uploadScanStats(parcels: Int, startTime: Instant) = DateUtils.instant
        .let { DateUtils.getMilliDifference(startTime, it) }
        .let {
            // The duration is the number of milliseconds from the caller's start time to now.
            ScanningTimeDto(
                UUID.randomUUID().toString(),
                persistentStore.id,
                persistentStore.developmentId,
                it,
                1,
                parcels.toShort(),
                OperationTypeDto.COLLECTED.value,
                startTime
            )
        }
        .let { parcelRepository.addScanTimeStat(it) }
        .map { true }
        .timeout(2, TimeUnit.SECONDS)
        .onErrorReturn {
            reportError(it)
            true
        }

    /**
     * Any missing or mistyped param throws, and the throw is reported and turned into null instead
     * of failing the use case.
     */
    override fun analyticalAttributes(params: Params): HashMap<String, String>? = try {
        val tenant: TenantEntity = params.getObject(PARAM_KEY_TENANT)
        val parcels: List<ParcelEntity> = params.getObject(PARAM_KEY_PARCELS)
        // With no session id in the params, this draws its own UUID, which differs from the one
        // useCase generated.
        val sessionID: String = params.getString(PARAM_KEY_SESSION_ID, UUID.randomUUID().toString())
        val startTime: Instant = params.getObject(PARAM_KEY_START_TIME)
        val secureCollection: Boolean = params.getBoolean(PARAM_KEY_SECURE_COLLECTION, false)
        val sendNotifications: Boolean = params.getBoolean(PARAM_KEY_SEND_NOTIFICATIONS, true)
        // The parcel ids are joined with commas. The barcodes keep only the last 30 characters of
        // each value, and parcels with null data are left out.
        hashMapOf(
            "ATTRIBUTE_TIME" to "${startTime.toEpochMilli()}",
            "ATTRIBUTE_TENANT_ID" to tenant.id,
            "ATTRIBUTE_SESSION_ID" to sessionID,
            ATTRIBUTE_SECURE_COLLECTION to "$secureCollection",
            "ATTRIBUTE_SEND_NOTIFICATIONS" to "$sendNotifications",
            "ATTRIBUTE_PARCELS_ID" to parcels.map { it.id }.fastJoinToString(","),
            "ATTRIBUTE_PARCELS_BARCODES" to parcels.mapNotNull { it.data?.takeLast(30) }.fastJoinToString(","),
        )
    } catch (e: Throwable) {
        reportError(e)
        null
    }

    /**
     * These are the keys callers use to fill Params, and both useCase and analyticalAttributes
     * read them.
     */
    companion object {
        const val PARAM_KEY_TENANT = "param_tenant"
        const val PARAM_KEY_PARCELS = "param_parcels"
        const val PARAM_KEY_SESSION_ID = "param_session_id"
        const val PARAM_KEY_START_TIME = "param_start_time"
        const val PARAM_KEY_SECURE_COLLECTION = "param_secure_collection"
        const val PARAM_KEY_SEND_NOTIFICATIONS = "param_send_notifications"
        const val ATTRIBUTE_SECURE_COLLECTION = "ATTRIBUTE_SECURE_COLLECTION"
    }
}
