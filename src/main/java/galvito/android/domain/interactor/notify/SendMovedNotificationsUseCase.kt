/*
 * Moves a tenant's parcels to another site as one Rx chain. It uploads a scan-time stat, appends a
 * Move action to each parcel and syncs them. It then looks up the source and target sites and
 * posts two notifications, a move notice and a moveIn notice for the target site, and requests a
 * sync only when all of that succeeds. The tenant, parcel list, site id and start instant arrive
 * in Params under the companion keys, and analyticalAttributes reads the same keys. Failures are
 * passed to reportError at each stage, and the whole chain is bounded by a 5-second timeout.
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
import galvito.android.data.repositories.NotificationRepository.NotificationData
import galvito.android.data.repositories.ParcelRepository
import galvito.android.modules.sync.SyncMiddleware
import io.reactivex.Single
import java.time.Instant
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * persistentStore.developmentId serves as the source development for the Move action, the scan
 * stat, the source site lookup and the move notification.
 */
class SendMovedNotificationsUseCase @Inject constructor(
    private val parcelRepository: ParcelRepository,
    private val persistentStore: PersistentStore,
    private val appDatabase: AppDatabase,
    private val notificationRepo: NotificationRepository,
    private val firestoreClient: FirestoreClient,
    private val syncMiddleware: SyncMiddleware,
    analyticsService: AnalyticsService,
) : BaseUseCaseSingle<Unit>(analyticsService) {

    override fun useCase(params: Params?): Single<Unit> {
        // A null params throws here while the Single is being built, so that exception never
        // reaches the doOnError handlers below.
        val tenant: TenantEntity = params!!.getObject(PARAM_KEY_TENANT)
        val parcels: List<ParcelEntity> = params.getObject(PARAM_KEY_PARCELS)
        // A missing site key yields 0, which is then passed to rxGetSite as the target.
        val siteId: Int = params.getInt(PARAM_KEY_SITE, 0)
        val startTime = params.getObject<Instant>(PARAM_KEY_START_TIME)

        // uploadScanStats turns every error into true, so the move continues even when the stat
        // upload fails or times out.
        return uploadScanStats(parcels.size, startTime)
            .flatMap {
                // One timestamp and one action object are shared by every parcel in the list.
                val now = DateUtils.instant
                val action = ParcelActionEntity(
                    operation = ParcelOperationEntity.Move,
                    destination = siteId,
                    timestamp = now,
                    currentDevelopment = persistentStore.developmentId
                )
                // The caller's entities are changed in place, so these changes stay on the objects
                // even if a later step fails. A null actions list counts as empty: a parcel with 2
                // actions ends up with 3.
                var index = 0
                while (index < parcels.size) {
                    val parcel = parcels[index]
                    parcel.actions = (parcel.actions ?: emptyList()) + action
                    parcel.recordModified = now
                    parcel.sync = false
                    parcel.excluded = true
                    index++
                }
                syncParcels(parcels)
            }
            .flatMap {
                // The current development's site supplies the source name; the target site
                // supplies both its id and its name for the notifications.
                appDatabase.siteDao()
                    .rxGetSite(persistentStore.developmentId)
                    .flatMap { currentDevelopment ->
                        appDatabase.siteDao()
                            .rxGetSite(siteId)
                            .flatMap { site ->
                                postNotifications(
                                    recipient = tenant,
                                    targetDevelopmentId = site.id,
                                    sourceDevelopment = currentDevelopment.name,
                                    targetDevelopment = site.name,
                                    parcelsMoved = parcels
                                )
                            }
                    }

            }.doOnError {
                // The error is reported here and still sent downstream. A TimeoutException from
                // the timeout below is raised after this handler, so it is not reported here.
                reportError(it)
            }.doOnSuccess {
                // Runs only after both notifications have been stored.
                syncMiddleware.requestSync()
            }.timeout(5, TimeUnit.SECONDS)
    }

    /**
     * zip succeeds only when every syncParcel succeeds. Each failure is reported on its own before
     * zip passes the first one on.
     */
    private fun syncParcels(parcelsCollected: List<ParcelEntity>): Single<Unit> = Single.zip(
        parcelsCollected.map {
            parcelRepository.syncParcel(it)
                .map { Unit }
                .doOnError { exception -> reportError(exception) }
        }
    ) { Unit }

    /**
     * totalTime is the gap from startTime to now as computed by DateUtils.getMilliDifference.
     * tenants is fixed at 1 because one tenant is moved per call.
     */
    private fun uploadScanStats(
        parcels: Int,
        startTime: Instant,
    ): Single<Boolean> {
        val endTime = DateUtils.instant
        val time = DateUtils.getMilliDifference(startTime, endTime)
        // parcels.toShort() keeps only the low 16 bits, so a count above 32767 wraps to a negative
        // value.
        val scanTimeDto = ScanningTimeDto(
            id = UUID.randomUUID().toString(),
            userId = persistentStore.id,
            developmentId = persistentStore.developmentId,
            totalTime = time,
            tenants = 1,
            parcels = parcels.toShort(),
            operationType = OperationTypeDto.MOVE.value,
            startTime = startTime
        )

        // The 2-second timeout sits before onErrorReturn, so a slow upload is reported and
        // replaced by true, like any other error.
        return parcelRepository
            .addScanTimeStat(scanTimeDto)
            .map { true }
            .timeout(2, TimeUnit.SECONDS)
            .onErrorReturn {
                reportError(it)
                true
            }
    }

    /**
     * The tags, locations and dropoff locations each fall back to an empty list on error. A failed
     * lookup therefore only leaves names blank in the parcel payload instead of failing the
     * notification.
     */
    private fun postNotifications(
        recipient: TenantEntity,
        targetDevelopmentId: Int,
        sourceDevelopment: String,
        targetDevelopment: String,
        parcelsMoved: List<ParcelEntity>,
    ): Single<Unit> = appDatabase
        .parcelTagDao()
        .getTags()
        .onErrorReturn {
            reportError(throwable = it)
            emptyList()
        }.flatMap { tags ->
            appDatabase
                .locationDao()
                .getLocations()
                .onErrorReturn {
                    reportError(throwable = it)
                    emptyList()
                }.flatMap { locations ->
                    appDatabase
                        .dropoffLocationDao()
                        .getLocations()
                        .onErrorReturn {
                            reportError(throwable = it)
                            emptyList()
                        }.map { dropoffLocations ->
                            ParcelNotifyModel(
                                parcels = parcelsMoved,
                                tags = tags,
                                locations = locations,
                                dropoffLocations = dropoffLocations
                            )
                        }
                }
        }.flatMap { notifyModel ->
            val now = firestoreClient.timeNow()
            // Delivery is email when the tenant has any notificationOptions, otherwise null.
            // first() needs at least one parcel, or this flatMap fails with
            // NoSuchElementException.
            val notification = FSNotification(
                timestamp = now,
                firstName = recipient.firstName.capital(),
                lastName = recipient.lastName.capital(),
                alias = recipient.alias?.capital(),
                email = recipient.email,
                room = recipient.room,
                phone = recipient.phone?.trim(),
                type = NotificationType.move,
                notificationType = when {
                    recipient.notificationOptions != null -> DeliveryType.email
                    else -> null
                },
                "",
                recipient.id,
                recipient.id,
                null,
                persistentStore.developmentId,
                0,
                parcelsMoved.size,
                null,
                parcelsMoved.first().secureCollection,
                sourceDevelopment,
                targetDevelopment
            )

            // loggedIn must be non-null for every parcel. Tags are matched by id: with parcel tags
            // [3, 7] and tag ids 3 and 5, only tag 3's name is sent. The dropoff name falls back
            // to the parcel's own dropoffLocationName when no id matches.
            val parcelsToSend = parcelsMoved.map { parcel ->
                FSParcel(
                    id = parcel.id,
                    data = parcel.data,
                    courier = parcel.courier,
                    trackingNumber = parcel.trackingNumber,
                    loggedInOn = firestoreClient.getTimestamp(
                        parcel.loggedIn!!
                    ),
                    loggedOutOn = parcel.pickedUp?.let(firestoreClient::getTimestamp),
                    tags = notifyModel
                        .tags
                        .filter { tag -> parcel.tags?.contains(tag.id) == true }
                        .map { it.name },
                    location = notifyModel.locations.find { it.id == parcel.mailroomLocation }?.name,
                    notes = parcel.notes,
                    po = parcel.po,
                    quantity = parcel.quantity,
                    dropoffLocation = notifyModel.dropoffLocations.find { it.id == parcel.dropoffLocation }?.name
                        ?: parcel.dropoffLocationName
                )
            }.toMutableList()

            // The move notification is stored first. The moveIn copy is posted only after it
            // succeeds, so a failure on the second call leaves the first one stored.
            this.notificationRepo
                .addNotification(
                    notificationData = NotificationData(
                        notification = notification,
                        parcelData = parcelsToSend
                    )
                )
                .doOnError { reportError(it) }
                .flatMap {
                    // copy keeps every other field, including the source and target names, and
                    // changes only the type and the developmentId.
                    val moveInNotification = notification.copy(
                        type = NotificationType.moveIn,
                        developmentId = targetDevelopmentId
                    )
                    notificationRepo
                        .addNotification(
                            notificationData = NotificationData(
                                notification = moveInNotification,
                                parcelData = parcelsToSend
                            )
                        )
                        .doOnError { reportError(it) }
                }
        }.doOnError { reportError(it) }

    /**
     * Reads the same params as useCase. Any failure, such as a missing key or a wrong type, is
     * reported and yields null instead of throwing.
     */
    override fun analyticalAttributes(params: Params): HashMap<String, String>? {
        return try {
            val tenant: TenantEntity = params.getObject(PARAM_KEY_TENANT)
            val parcels: List<ParcelEntity> = params.getObject(PARAM_KEY_PARCELS)
            val siteId: Int = params.getInt(PARAM_KEY_SITE, 0)
            val startTime = params.getObject<Instant>(PARAM_KEY_START_TIME)

            // Barcodes use the last 30 characters of each parcel's data, and parcels with null
            // data are skipped. Tenant ids are de-duplicated before joining.
            hashMapOf(
                "ATTRIBUTE_TIME" to startTime.toEpochMilli().toString(),
                "ATTRIBUTE_TENANT_ID" to tenant.id,
                "ATTRIBUTE_SITE_ID" to siteId.toString(),
                "ATTRIBUTE_PARCELS_ID" to parcels.map { it.id }.fastJoinToString(","),
                "ATTRIBUTE_PARCELS_BARCODES" to parcels.mapNotNull { it.data?.takeLast(30) }.fastJoinToString(","),
                "ATTRIBUTE_TENANTS_ID" to parcels.map { it.tenantId }.distinct().fastJoinToString(",")
            )
        } catch (t: Throwable) {
            reportError(t)
            null
        }
    }

    /**
     * Callers must put values of these exact types under these keys: TenantEntity,
     * List<ParcelEntity>, Int and Instant.
     */
    companion object {
        const val PARAM_KEY_TENANT: String = "param_tenant"
        const val PARAM_KEY_PARCELS: String = "param_parcels"
        const val PARAM_KEY_SITE: String = "param_site"
        const val PARAM_KEY_START_TIME: String = "param_start_time"
    }
}
