/*
 * Runs the arrival step after parcels are scanned for a list of tenants. It first records scan
 * timing statistics, then saves each parcel's capture images locally, queues them for upload and
 * syncs the parcels. Finally it builds one delivery notification per tenant and hands them all to
 * NotificationRepository in one call. Each notification is filled with the tenant's open parcels
 * from the last month and their tag names. The result is Result.Success(true) or Result.Error, and
 * statistics failures are logged without stopping the flow.
 */
package galvito.android.domain.interactors.notify

import android.content.Context
import android.graphics.Bitmap

import com.google.firebase.Timestamp

import galvito.android.data.entities.firestore.notifications.DeliveryType
import galvito.android.data.entities.firestore.notifications.FSNotification
import galvito.android.data.entities.firestore.notifications.FSParcel
import galvito.android.data.entities.firestore.notifications.NotificationType
import galvito.android.data.entities.rest.OperationType
import galvito.android.data.entities.rest.ScanningTimeDto
import galvito.android.data.entities.room.entities.ImageQueueEntity
import galvito.android.data.entities.room.entities.ImageType
import galvito.android.data.entities.room.entities.ParcelEntity
import galvito.android.data.repositories.NotificationRepository
import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params
import galvito.android.domain.models.NotifyItem
import galvito.android.domain.models.Result
import galvito.android.domain.reviews.ReviewService
import galvito.android.utils.DateUtils
import galvito.android.utils.image.BitmapUtils
import galvito.android.utils.image.PhotoType
import galvito.android.utils.logging.reportError
import galvito.android.utils.security.EncryptedSharedPreference

import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable

import java.io.ByteArrayOutputStream
import java.util.UUID

import javax.inject.Inject

import org.threeten.bp.LocalDateTime

class SendArrivedNotificationsUseCase @Inject constructor(
    private val parcelRepository: ParcelRepository,
    private val sharedPref: EncryptedSharedPreference,
    private val appDatabase: AppDatabase,
    private val notificationRepo: NotificationRepository,
    private val persistentStore: PersistentStore,
    private val reviewService: ReviewService,
    private val context: Context
) : BaseUseCaseSingle<Result<Boolean>>() {

    companion object {
        private const val CAPTURE_COMPRESSION = 40
        private const val COMPRESSION_RATIO = 0.5
        /**
         * Callers must put a List<NotifyItem> under PARAM_KEY_TENANTS and a LocalDateTime under
         * PARAM_KEY_START_TIME. The unchecked casts in getSingle throw as soon as it is called if
         * the types differ, rather than emitting an error through the returned Single.
         */
        const val PARAM_KEY_TENANTS = "params_tenants"
        const val PARAM_KEY_START_TIME = "params_start_time"
    }

    /**
     * Chains three stages in order: statistics upload, then capture storage and parcel sync, then
     * the notification build and send. The outer onErrorReturn turns a failure in the second or
     * third stage into Result.Error, so the Single itself never errors.
     */
    override fun getSingle(params: Params): Single<Result<Boolean>> {
        // 1) Get params
        val startTime = params.getObject(PARAM_KEY_START_TIME) as LocalDateTime
        val notifyItems = params.getObject(PARAM_KEY_TENANTS) as List<NotifyItem>

        // Runs once per call with the total parcel count, before any stage runs, so it counts even
        // when a later stage fails.
        reviewService.incrementParcelCounter(notifyItems.countParcels())

        // 2) Upload stats
        return uploadScanStats(notifyItems, startTime)
            .map { }
            .onErrorReturn {
                // Statistics failure is only logged; returning Unit lets the capture and sync
                // stage still run.
                reportError(it, "SendArrivedNotificationsUseCase uploadScanStats")
                Unit
            }
            .flatMap {
                // 3) Store captures locally and sync parcels
                storeAndSyncData(notifyItems)
                    .doOnError { reportError(it, "SendArrivedNotificationsUseCase storeAndSyncData") }
                    // 4) Send Notifications
                    .flatMap {
                        // Built after sync so the data reflects it. notificationOptions 1 or 2
                        // maps to both, any other value to email. Each tenant needs at least one
                        // parcel, because first() throws on an empty list and the outer handler
                        // turns that into Result.Error.
                        val notificationDatas = notifyItems.map { tenant ->
                            NotificationRepository.NotificationData(
                                notification = FSNotification(
                                    date = Timestamp.now(),
                                    firstName = tenant.firstName,
                                    lastName = tenant.lastName,
                                    email = tenant.email,
                                    phone = tenant.phone?.trim(),
                                    type = NotificationType.delivery,
                                    deliveryType = when (tenant.notificationOptions) {
                                        1, 2 -> DeliveryType.both
                                        else -> DeliveryType.email
                                    },
                                    sessionID = tenant.parcels.first().sessionID,
                                    tenantId = tenant.tenantId,
                                    developmentID = persistentStore.getDevelopmentId(),
                                    parcelCount = tenant.parcels.size
                                ),
                                parcelData = mutableListOf()
                            )
                        }

                        // Enriches each NotificationData in place through doOnSuccess. lastOrError
                        // waits until every tenant is processed, and addNotifications then
                        // receives the same list, now filled. An empty tenant list makes
                        // lastOrError fail with NoSuchElementException, which becomes
                        // Result.Error.
                        notificationDatas.toObservable()
                            .flatMap { notificationData ->
                                val oneMonthAgo = DateUtils.currentUtcDate.minusMonths(1)
                                // Looks up the tenant's open parcels from one month before the
                                // current UTC date, not just the parcels scanned in this call.
                                appDatabase.parcelDao().getOpenParcelsFromDate(notificationData.notification.tenantId, oneMonthAgo).flatMap { openParcels ->
                                    appDatabase
                                        .parcelTagDao()
                                        .getTags()
                                        .map { tags -> openParcels to tags }
                                        .onErrorReturn { error ->
                                            reportError(error)
                                            // When the tag query fails, the parcels are still
                                            // sent, with empty tag lists.
                                            openParcels to listOf()
                                        }
                                }.doOnSuccess { pair ->
                                    val parcels = pair.first
                                    val allTags = pair.second
                                    // Counts every open parcel in the one-month window found by
                                    // the query above.
                                    notificationData.notification.parcelsWaiting = parcels.size
                                    // Parcel tag ids are matched against all stored tags and sent
                                    // as names; a parcel whose tags are null gets an empty list.
                                    parcels.forEach { parcel ->
                                        notificationData.parcelData.add(FSParcel(
                                            id = parcel.id,
                                            data = parcel.data,
                                            courier = parcel.courier,
                                            trackingNumber = parcel.trackingNumber,
                                            loggedIn = getTimestamp(parcel.loggedIn),
                                            null,
                                            tags = allTags.filter { tag -> parcel.tags?.contains(tag.id) == true }.map { tag -> tag.name }
                                        ))
                                    }
                                }.toObservable()
                            }
                            .lastOrError()
                            .flatMap { notificationRepo.addNotifications(notificationDatas) }
                            .map<Result<Boolean>> { Result.Success(true) }
                            .onErrorReturn {
                                // Errors from the open-parcel query or from addNotifications end
                                // here as Result.Error, so the outer handler does not see them.
                                reportError(it, "SendArrivedNotificationsUseCase addListX")
                                Result.Error(it)
                            }
                    }
            }
            .onErrorReturn {
                // Catches failures from capture storage and sync, and exceptions thrown while
                // building the notifications.
                reportError(it, "SendArrivedNotificationsUseCase")
                Result.Error(it)
            }
    }

    /**
     * Uses the epoch seconds of DateUtils' conversion together with the original nanoseconds. It
     * returns null when the conversion yields null, and that null is stored as loggedIn.
     */
    private fun getTimestamp(date: LocalDateTime): Timestamp? {
        return DateUtils.dateToLocalDate(date)?.toEpochSecond()?.let { seconds ->
            Timestamp(seconds, date.nano)
        }
    }

    /**
     * Zips one Single per parcel inside each tenant, then zips across tenants, so a failed sync
     * fails the whole stage. RxJava 2 zip over an empty iterable errors with
     * NoSuchElementException, so an empty tenant or parcel list also fails here.
     */
    private fun storeAndSyncData(notifyItems: List<NotifyItem>): Single<Unit> {
        return Single.zip(
            notifyItems.map { notifyItem ->
                Single.zip(
                    notifyItem.parcels.map { parcel ->
                        processParcelCaptures(parcel)
                            .flatMap { parcelRepository.syncParcel(parcel) }
                    }
                ) { Unit }
            },
        ) { Unit }
    }

    /**
     * Parcels with no bitmaps skip straight to sync.
     */
    private fun processParcelCaptures(parcel: ParcelEntity): Single<Unit> = when {
        // No capture to be stored
        parcel.ocrBitmap == null && parcel.barcodeBitmap == null && parcel.captureBitmap == null -> {
            Single.just(Unit)
        }
        // Save capture images to disk and add to upload queue
        else -> {
            // The files are written to disk while this Single is being built, before subscription.
            // Only the queue inserts wait for subscription. The file names are the id, id_barcode
            // and id_capture, while every queue entry uses the plain parcel id and is told apart
            // by its ImageType.
            listOfNotNull(
                parcel.ocrBitmap?.let {
                    storeParcelImage(parcel.id, parcel.ocrBitmap)
                    ImageQueueEntity(ImageType.OCR, 0, null, null, parcel.id)
                },
                parcel.barcodeBitmap?.let {
                    storeParcelImage("${parcel.id}_barcode", parcel.barcodeBitmap)
                    ImageQueueEntity(ImageType.BARCODE, 0, null, null, parcel.id)
                },
                parcel.captureBitmap?.let {
                    storeParcelImage("${parcel.id}_capture", parcel.captureBitmap)
                    ImageQueueEntity(ImageType.CAPTURE, 0, null, null, parcel.id)
                }
            ).map {
                appDatabase
                    .imageQueueDao()
                    .addX(it)
                    .toSingleDefault(Unit)
            }.let {
                // Queue insert failures are logged and swallowed, so syncParcel still runs for the
                // parcel.
                Single.zip(it) { }
                    .onErrorReturn { error ->
                        reportError(error)
                        Unit
                    }
            }
        }
    }

    /**
     * Scales the bitmap by COMPRESSION_RATIO and encodes it as PNG. With a null bitmap, nothing is
     * written to the stream, so an empty byte array is stored. Returns the first component of
     * storePhoto's result.
     */
    private fun storeParcelImage(parcelId: String, bitmap: Bitmap?): String {
        val resizedBitmap = bitmap?.let { BitmapUtils.resizeBitmap(it, COMPRESSION_RATIO) }
        val stream = ByteArrayOutputStream()
        resizedBitmap?.compress(Bitmap.CompressFormat.PNG, CAPTURE_COMPRESSION, stream)
        val imageBytes: ByteArray = stream.toByteArray()
        val (path) = BitmapUtils.storePhoto(PhotoType.PHOTO_TYPE_PARCEL, imageBytes, parcelId, context)
        return path
    }

    /**
     * The duration is the milliseconds from startTime to the current UTC date, and the record is
     * dated at startTime. Counts are narrowed with toShort, which wraps above 32767; 40000 parcels
     * would be sent as -25536.
     */
    private fun uploadScanStats(notifyItems: List<NotifyItem>, startTime: LocalDateTime): Single<Result<Boolean>> {
        val now = DateUtils.currentUtcDate
        return parcelRepository.addScanTimeStat(
            ScanningTimeDto(
                scanStatId = UUID.randomUUID().toString(),
                deviceID = persistentStore.getId(),
                developmentID = persistentStore.getDevelopmentId(),
                duration = DateUtils.getMilliDifference(startTime, now),
                tenants = notifyItems.size.toShort(),
                parcels = notifyItems.countParcels().toShort(),
                type = OperationType.ARRIVED.value,
                date = startTime
            )
        )
    }

    /**
     * Sums parcel list sizes across tenants; tenants with 3 and 2 parcels give 5.
     */
    private fun List<NotifyItem>.countParcels(): Int {
        return map { it.parcels }.fold(0) { sum, parcels -> sum + parcels.size }
    }
}
