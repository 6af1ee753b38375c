/*
 * Handles the step after a scanning session in which parcels are marked as arrived. It bumps the
 * review parcel counter, uploads a scan-time stat, stores each parcel's images and syncs the
 * parcel, then queues Firestore notification documents and finally requests a sync. The lookup
 * lists for tags, mailroom locations and dropoff locations are loaded once and shared by the
 * inbound and dispatch builders. Both builders fill their NotificationData objects through
 * createParcelNotificationDocuments, which changes the same instances later handed to
 * NotificationRepository. A failed stat upload is reported and ignored, while a failure in
 * storing, syncing or queueing fails the whole Single.
 */
package galvito.android.domain.interactor.notify

import android.content.Context
import androidx.compose.ui.util.fastJoinToString
import com.galvito.analytics.AnalyticsService
import com.galvito.api.dto.OperationTypeDto
import com.galvito.api.dto.ScanningTimeDto
import com.galvito.core.domain.usecase.BaseUseCaseSingle
import com.galvito.core.domain.usecase.Params
import com.galvito.data.clients.firestore.FirestoreClient
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelLocationEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.database.entities.sync.ImageQueueEntity
import com.galvito.database.entities.sync.ImageType
import com.galvito.database.entities.tenant.DropoffLocationEntity
import com.galvito.mobile_utils.extension.capital
import com.galvito.mobile_utils.image.ImageUtils
import com.galvito.notifications.entities.DeliveryType
import com.galvito.notifications.entities.FSNotification
import com.galvito.notifications.entities.FSParcel
import com.galvito.notifications.entities.NotificationType
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.sync.date.DateUtils
import galvito.android.data.repositories.NotificationRepository
import galvito.android.data.repositories.ParcelRepository
import galvito.android.domain.model.NotifyItem
import galvito.android.modules.reviews.ReviewService
import galvito.android.modules.sync.SyncMiddleware
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable
import java.time.Instant
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SendArrivedNotificationsUseCase @Inject constructor(
    private val parcelRepository: ParcelRepository,
    private val appDatabase: AppDatabase,
    private val notificationRepo: NotificationRepository,
    private val persistentStore: PersistentStore,
    private val firestoreClient: FirestoreClient,
    private val reviewService: ReviewService,
    private val syncMiddleware: SyncMiddleware,
    private val context: Context,
    analyticsService: AnalyticsService
) : BaseUseCaseSingle<Unit>(analyticsService) {

    /**
     * Params must be non-null and carry the start time, the tenant list and the template id. The
     * steps run in a fixed order: stats, then store and sync, then notification queueing.
     */
    override fun useCase(params: Params?): Single<Unit> {
        val startTime = params!!.getObject<Instant>(PARAM_KEY_START_TIME)
        val tenants = params.getObject<List<NotifyItem>>(PARAM_KEY_TENANTS)
        val templateID = params.getString(PARAM_KEY_TEMPLATE)

        // Runs when the Single is built, before subscription, and counts every parcel of every
        // tenant, including dispatch receiver ones. For example, tenants with 3 and 1 parcels add
        // 4.
        val scanCount = tenants.sumOf { it.parcels.size }
        reviewService.incrementParcelCounter(scanCount)

        // onErrorReturn turns a stat failure, including the 2 second timeout, into a report, so
        // parcels are still stored and notifications still queued.
        return uploadScanStats(tenants, startTime)
            .map { Unit }
            .onErrorReturn { reportError(it, "SendArrivedNotificationsUseCase uploadScanStats") }
            .flatMap {
                // Errors here are reported by this doOnError and again by the outer doOnError,
                // then propagate to the caller.
                storeAndSyncData(tenants)
                    .doOnError { reportError(it, "SendArrivedNotificationsUseCase storeAndSyncData") }
                    .flatMap { queueNotifications(templateID, tenants) }
            }
            .doOnError { reportError(it, "SendArrivedNotificationsUseCase") }
            .doOnSuccess {
                // Only reached after parcels were synced and every notification was queued.
                syncMiddleware.requestSync()
            }
    }

    /**
     * The three lookups run one after another, and each failure falls back to an empty list.
     * Notifications are still queued in that case, only with empty tag lists and null location
     * names. Dispatch notifications start only after the inbound Single succeeds.
     */
    private fun queueNotifications(templateID: String?, tenants: List<NotifyItem>): Single<Unit> {
        return appDatabase.parcelTagDao().getTags()
            .onErrorReturn {
                reportError(it)
                listOf()
            }
            .flatMap { tags ->
                appDatabase.locationDao().getLocations()
                    .onErrorReturn {
                        reportError(it)
                        listOf()
                    }
                    .flatMap { locations ->
                        appDatabase.dropoffLocationDao().getLocations()
                            .onErrorReturn {
                                reportError(it)
                                listOf()
                            }
                            .flatMap { dropoff ->
                                queueInboundNotifications(templateID, tenants, tags, locations, dropoff)
                                    .flatMap { queueDispatchNotifications(tenants, tags, locations, dropoff) }
                            }
                    }
            }
            .map { Unit }
            .doOnError { reportError(it, "SendArrivedNotificationsUseCase addListX") }
    }

    /**
     * A parcel counts as a dispatch receiver parcel when it has a sender and no
     * previousDevelopmentId, and every other parcel is inbound. For example, a parcel with a
     * sender and a previousDevelopmentId is inbound.
     */
    private fun queueInboundNotifications(
        templateID: String?,
        tenants: List<NotifyItem>,
        tags: List<ParcelTagEntity>,
        locations: List<ParcelLocationEntity>,
        dropoff: List<DropoffLocationEntity>
    ): Single<Unit> {
        // With the sentinel template, no inbound notifications are built, but queueNotifications
        // still runs the dispatch step afterwards.
        if (templateID == NOTIFICATION_TEMPLATE_NONE) {
            return Single.just(Unit)
        }
        // Only include inbound parcels, filter out dispatch receiver parcels
        val validTenants = tenants.filter { tenant ->
            tenant.parcels.any { parcel -> !(parcel.sender != null && parcel.previousDevelopmentId == null) }
        }

        // Create notification data for each tenant
        val notificationsToAdd = validTenants.map { tenant ->
            // Only include inbound parcels
            val validParcels = tenant.parcels.filter { parcel ->
                !(parcel.sender != null && parcel.previousDevelopmentId == null)
            }
            // Becomes parcelsScanned and counts only this session's inbound parcels.
            // parcelsWaiting is later replaced by the number of held inbound parcels the DAO
            // returns for the tenant.
            val parcelsCount = validParcels.size
            NotificationRepository.NotificationData(
                notification = FSNotification(
                    timestamp = firestoreClient.timeNow(),
                    firstName = tenant.firstName.capital(),
                    lastName = tenant.lastName.capital(),
                    alias = tenant.alias?.capital(),
                    email = tenant.email,
                    room = tenant.room,
                    phone = tenant.phone?.trim(),
                    type = NotificationType.delivery,
                    notificationType = when (tenant.notificationOptions) {
                        // notificationOptions values 0, 1 and 2 map to email, SMS and both, and
                        // any other value leaves the delivery type null.
                        0 -> DeliveryType.email
                        1 -> DeliveryType.sms
                        2 -> DeliveryType.both
                        else -> null
                    },
                    sessionId = tenant.parcels.first().sessionID,
                    tenantId = tenant.tenantId,
                    entityId = tenant.tenantId,
                    templateId = templateID,
                    developmentId = persistentStore.developmentId,
                    parcelsWaiting = parcelsCount,
                    parcelsScanned = parcelsCount
                ),
                parcelData = mutableListOf()
            )
        }

        // Returning early matters because lastOrError on an empty Observable signals
        // NoSuchElementException instead of succeeding.
        if (notificationsToAdd.isEmpty()) {
            return Single.just(Unit)
        }

        // Each tenant's held parcels are read from the database, not taken from the scan, and are
        // written into that tenant's NotificationData as a side effect. lastOrError only waits
        // until every lookup has finished. After that, all notifications are added in one call.
        return notificationsToAdd.toObservable()
            .flatMap { notification ->
                appDatabase.parcelDao().getHeldParcelsByTenant(notification.notification.tenantId)
                    .map { parcels ->
                        ParcelNotifyModel(
                            parcels = parcels.filter { !(it.sender != null && it.previousDevelopmentId == null) },
                            tags = tags,
                            locations = locations,
                            dropoffLocations = dropoff
                        )
                    }
                    .doOnSuccess { parcelsData -> createParcelNotificationDocuments(notification, parcelsData) }
                    .toObservable()
            }
            .lastOrError()
            .flatMap { notificationRepo.addNotifications(notificationsToAdd) }
            .map { Unit }
    }

    /**
     * Unlike the inbound path, this one ignores the template id and always uses email delivery.
     * Its parcel documents come only from the parcels scanned in this session.
     */
    private fun queueDispatchNotifications(
        tenants: List<NotifyItem>,
        tags: List<ParcelTagEntity>,
        locations: List<ParcelLocationEntity>,
        dropoff: List<DropoffLocationEntity>
    ): Single<Unit> {
        // Only include dispatch receiver parcels
        val validTenants = tenants.filter { tenant ->
            tenant.parcels.any { parcel -> parcel.sender != null && parcel.previousDevelopmentId == null }
        }

        // Create notification data for each tenant
        val notificationsToAdd = validTenants.map { tenant ->
            // Only include dispatch receiver parcels
            val validParcels = tenant.parcels.filter { parcel ->
                parcel.sender != null && parcel.previousDevelopmentId == null
            }
            val parcelsCount = validParcels.size
            val notification = FSNotification(
                timestamp = firestoreClient.timeNow(),
                firstName = tenant.firstName.capital(),
                lastName = tenant.lastName.capital(),
                alias = tenant.alias?.capital(),
                email = tenant.email,
                room = tenant.room,
                phone = tenant.phone?.trim(),
                type = NotificationType.dispatchReceiverDelivery,
                notificationType = DeliveryType.email,
                sessionId = tenant.parcels.first().sessionID,
                tenantId = tenant.tenantId,
                entityId = tenant.tenantId,
                templateId = null,
                developmentId = persistentStore.developmentId,
                parcelsWaiting = parcelsCount,
                parcelsScanned = parcelsCount
            )
            val notificationData = NotificationRepository.NotificationData(
                notification = notification,
                parcelData = mutableListOf()
            )
            val parcelsData = ParcelNotifyModel(
                parcels = validParcels,
                tags = tags,
                locations = locations,
                dropoffLocations = dropoff
            )

            // Sets parcelsWaiting to validParcels.size, so for dispatch notifications waiting and
            // scanned are always equal.
            createParcelNotificationDocuments(notificationData, parcelsData)

            notificationData
        }

        // No tenant had a dispatch receiver parcel, so nothing is sent to the repository.
        if (notificationsToAdd.isEmpty()) {
            return Single.just(Unit)
        }

        return notificationRepo.addNotifications(notificationsToAdd)
    }

    /**
     * Overwrites parcelsWaiting with the parcel count and appends one FSParcel per parcel. The
     * cast needs parcelData to be a mutable list, which both callers create with mutableListOf().
     * A parcel whose loggedIn is null throws NullPointerException.
     */
    private fun createParcelNotificationDocuments(
        notification: NotificationRepository.NotificationData, parcelsData: ParcelNotifyModel
    ) {
        val (parcels, tags, locations, dropoff) = parcelsData
        notification.notification.parcelsWaiting = parcels.size
        // Tag names are kept for every tag whose id the parcel lists, and the location is the
        // first one with a matching id. The dropoff name falls back to parcel.dropoffLocationName
        // when no dropoff entity matches, e.g. an unknown id with the stored name "Lobby" gives
        // "Lobby".
        parcels.forEach { parcel ->
            (notification.parcelData as MutableList<FSParcel>).add(
                FSParcel(
                    id = parcel.id,
                    data = parcel.data,
                    courier = parcel.courier,
                    trackingNumber = parcel.trackingNumber,
                    loggedInOn = firestoreClient.getTimestamp(parcel.loggedIn!!),
                    loggedOutOn = null,
                    tags = tags.filter { parcel.tags?.contains(it.id) ?: false }.map { it.name },
                    location = locations.firstOrNull { parcel.mailroomLocation == it.id }?.name,
                    notes = parcel.notes,
                    po = parcel.po,
                    quantity = parcel.quantity,
                    dropoffLocation = dropoff.firstOrNull { parcel.dropoffLocation == it.id }?.name
                        ?: parcel.dropoffLocationName
                )
            )
        }
    }

    /**
     * Each parcel's images are queued before that parcel is synced, and a failure in any parcel's
     * sync fails the combined Single.
     */
    private fun storeAndSyncData(tenants: List<NotifyItem>): Single<Unit> {
        return Single.zip(tenants.map { tenant ->
            Single.zip(tenant.parcels.map { parcel ->
                processParcelCaptures(parcel)
                    .flatMap { parcelRepository.syncParcel(parcel) }
            }) { Unit }
        }) { Unit }
    }

    /**
     * Bitmaps are written to storage as soon as this method is called, not on subscription. Each
     * image then gets a queue entry keyed by parcel.id and its ImageType.
     */
    private fun processParcelCaptures(parcel: ParcelEntity): Single<Unit> {
        // A parcel without any bitmap skips both storage and the image queue.
        if (parcel.ocrBitmap == null && parcel.barcodeBitmap == null && parcel.captureBitmap == null) {
            return Single.just(Unit)
        }
        val ocr = if (parcel.ocrBitmap != null) {
            ImageUtils.storeParcelImage(parcel.id, parcel.ocrBitmap, context)
            ImageQueueEntity(ImageType.OCR, 0, null, null, parcel.id)
        } else null
        val barcode = if (parcel.barcodeBitmap != null) {
            // The suffix only changes the stored file name, and the queue entry still uses the
            // plain parcel id together with the BARCODE type.
            ImageUtils.storeParcelImage(parcel.id + "_barcode", parcel.barcodeBitmap, context)
            ImageQueueEntity(ImageType.BARCODE, 0, null, null, parcel.id)
        } else null
        val capture = if (parcel.captureBitmap != null) {
            ImageUtils.storeParcelImage(parcel.id + "_capture", parcel.captureBitmap, context)
            ImageQueueEntity(ImageType.CAPTURE, 0, null, null, parcel.id)
        } else null

        // Zips the one to three queue inserts. An insert error is reported and swallowed, so the
        // parcel sync that follows still runs.
        return Single.zip(arrayListOf(ocr, barcode, capture).filterNotNull().map { image ->
            appDatabase.imageQueueDao().addX(image).toSingleDefault(Unit)
        }) { Unit }.onErrorReturn { reportError(it) }
    }

    /**
     * totalTime is the millisecond gap from the session start to now. The tenant and parcel counts
     * are narrowed to Short, which wraps above 32767, e.g. 40000 parcels become -25536.
     */
    private fun uploadScanStats(notifications: List<NotifyItem>, arrivedTime: Instant): Single<Unit> {
        val now = DateUtils.instant
        val duration = DateUtils.getMilliDifference(arrivedTime, now)
        val scan = ScanningTimeDto(
            id = UUID.randomUUID().toString(),
            userId = persistentStore.id,
            developmentId = persistentStore.developmentId,
            totalTime = duration,
            tenants = notifications.size.toShort(),
            parcels = countParcels(notifications).toShort(),
            operationType = OperationTypeDto.ARRIVED.value,
            startTime = arrivedTime

        )
        // A slow upload ends with a TimeoutException after 2 seconds, and useCase reports it and
        // continues.
        return parcelRepository.addScanTimeStat(scan).timeout(
            2, TimeUnit.SECONDS
        ) // don't wait more than 2 seconds for the stats
    }

    /**
     * Gives the same total as scanCount in useCase.
     */
    private fun countParcels(notifyItems: List<NotifyItem>): Int {
        return notifyItems.sumOf { it.parcels.size }
    }

    /**
     * Any exception, such as a missing parameter, is reported and turns into null, so analytics
     * never fails the use case.
     */
    override fun analyticalAttributes(params: Params): HashMap<String, String>? {
        return try {
            val startTime = params.getObject<Instant>(PARAM_KEY_START_TIME)
            val tenants = params.getObject<List<NotifyItem>>(PARAM_KEY_TENANTS)
            val templateID = params.getString(PARAM_KEY_TEMPLATE)

            // Joins each tenant's id list through its toString, so two tenants give something like
            // "[a, b],[c]".
            val idList = tenants.map { notify -> notify.parcels.map { it.id } }.fastJoinToString(separator = ",")
            // Keeps the last 30 characters of each parcel's data and skips parcels whose data is
            // null.
            val barcodeTextList =
                tenants.flatMap { item -> item.parcels.map { it.data?.takeLast(30) } }.filterNotNull()
                    .fastJoinToString(separator = ",")
            // Removes duplicate tenant ids before joining them.
            val tenantsList = tenants.map { it.tenantId }.distinct().fastJoinToString(separator = ",")
            return hashMapOf(
                "ATTRIBUTE_TIME" to startTime.toEpochMilli().toString(),
                "ATTRIBUTE_TEMPLATE_ID" to templateID.toString(),
                "ATTRIBUTE_PARCELS_ID" to idList,
                "ATTRIBUTE_PARCELS_BARCODES" to barcodeTextList,
                "ATTRIBUTE_TENANTS_ID" to tenantsList
            )
        } catch (e: Throwable) {
            reportError(e)
            null
        }
    }

    companion object {
        /**
         * Keys under which callers put the Params values read in useCase and analyticalAttributes.
         */
        const val PARAM_KEY_START_TIME = "params_start_time"
        const val PARAM_KEY_TENANTS = "params_tenants"
        const val PARAM_KEY_TEMPLATE = "params_template"
        /**
         * When passed as the template id, this value turns off inbound notifications but leaves
         * dispatch notifications on.
         */
        const val NOTIFICATION_TEMPLATE_NONE = "notification_template_none"
    }
}
