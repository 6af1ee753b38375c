/*
 * Records a parcel collection end to end: uploads scan-timing stats, stamps the collected parcels
 * with a session id and pickup details, queues the signature image, syncs each parcel and posts a
 * Firestore collection notification. getSingle drives everything as one Rx chain, and each later
 * step starts only after the one before emits. Stats upload failures are turned into a value so
 * they never stop the chain, while session lookup and notification failures end it with an error.
 * Parcel syncs are zipped so the notification is added only after every sync has finished, and
 * sync failures are reported and swallowed.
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
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.repositories.NotificationRepository
import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.data.store.heap.AccountStore
import galvito.android.data.store.persistence.PersistentStore
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params
import galvito.android.utils.DateUtils
import galvito.android.utils.image.BitmapUtils
import galvito.android.utils.image.PhotoType
import galvito.android.utils.logging.reportError
import galvito.android.utils.security.EncryptedSharedPreference

import io.reactivex.Single

import java.io.ByteArrayOutputStream
import java.util.UUID

import javax.inject.Inject

import org.threeten.bp.LocalDateTime

import timber.log.Timber

/**
 * Callers pass tenant, parcels and start time in Params under the companion keys; signature and
 * the secure flag are optional. The emitted Boolean is the notification post result.
 */
class SendCollectedNotificationsUseCase @Inject constructor(
    private val accountStore: AccountStore,
    private val parcelRepository: ParcelRepository,
    private val sharedPref: EncryptedSharedPreference,
    private val appDatabase: AppDatabase,
    private val notificationRepo: NotificationRepository,
    private val persistentStore: PersistentStore,
    private val context: Context
) : BaseUseCaseSingle<Boolean>() {

    /**
     * Steps run in order: stats upload, session lookup, in-memory parcel update, signature
     * queueing, then syncing and notification. A stats upload error is reported and the chain
     * continues.
     */
    override fun getSingle(params: Params): Single<Boolean> {
        // A value of the wrong type under any of these keys fails its cast here, before any Single
        // is built.
        val tenant = params.getObject(PARAM_KEY_TENANT) as TenantEntity
        // When absent, signature stays null and queueSignature skips storing and queueing.
        val signature = if (params.containsKey(PARAM_KEY_SIGNATURE)) { params.getObject(PARAM_KEY_SIGNATURE) as Bitmap } else { null }
        // Unchecked cast; element types are not verified. The list must not be empty, because
        // first() is called on it later.
        val parcelsCollected = params.getObject(PARAM_KEY_PARCELS) as List<ParcelEntity>
        val startingTime = params.getObject(PARAM_KEY_START_TIME) as LocalDateTime
        val isSecureCollection = params.getBoolean(PARAM_KEY_SECURE_COLLECTION, false)

        // start uploading the stats for this collection
        return uploadStats(parcelsCollected.size, startingTime)
            .flatMap {
                // update all of the parcels with the session id
                val adminId = accountStore.get()?.id
                // loggedOutBy is the current account id from accountStore, captured once before
                // the session lookup.
                Single.just(adminId)
                    .flatMap { loggedOutBy ->
                        val sessionID = parcelsCollected.first().sessionID
                        getParcels(sessionID)
                            .flatMap {
                                var foundSessionID = sessionID

                                Timber.i("Saving signature into session $foundSessionID")
                                val now = DateUtils.getCurrentUtcDate()
                                // Example: the session holds 5 parcel ids and 3 were collected, so
                                // 5 > 3 and the 3 get a fresh UUID while the other 2 keep the old
                                // id. When the counts are equal the old id is reused.
                                if (it.size > parcelsCollected.size) {
                                    // we have some remaining items in this session, so generate a new session id for the items that went out
                                    foundSessionID = UUID.randomUUID().toString()
                                }
                                // These entities are changed in memory only; nothing here writes
                                // them to the database, and the changed values reach the server
                                // through syncParcel in postNotifications.
                                for (parcel in parcelsCollected) {
                                    parcel.sessionID = foundSessionID
                                    parcel.secureCollection = isSecureCollection
                                    parcel.pickedUp = now
                                    parcel.loggedOutBy = loggedOutBy
                                    parcel.recordModified = now
                                    parcel.sync = false
                                }

                                // Runs synchronously inside the flatMap; its return value is
                                // ignored and its errors are reported, not propagated.
                                queueSignature(signature, foundSessionID, isSecureCollection)

                                // The notification Single becomes the result of the whole chain.
                                postNotifications(foundSessionID, tenant, parcelsCollected)
                            }
                            .doOnError { reportError(it) }
                    }
            }
    }

    private fun uploadStats(parcelCount: Int, startingTime: LocalDateTime) : Single<Boolean> {
        return uploadScanStats(parcelCount, startingTime)
            .onErrorReturn {
                // The false is not inspected by getSingle, so a stats failure only gets reported.
                reportError(it)
                false
            }
    }

    private fun uploadScanStats(numParcels: Int, startingTime: LocalDateTime): Single<Boolean> {
        val completionTime = DateUtils.getCurrentUtcDate()
        // Elapsed milliseconds from the caller's start time to now, both in UTC.
        val totalTime = DateUtils.getMilliDifference(startingTime, completionTime)
        val id = UUID.randomUUID().toString()
        val adminId = persistentStore.getId()
        val deploymentId = persistentStore.getDevelopmentId()

        val stats = ScanningTimeDto(
            id,
            adminId,
            deploymentId,
            totalTime,
            1,
            numParcels.toShort(),
            OperationType.COLLECTED.value,
            startingTime
        )

        // The repository's result is discarded; success maps to true and errors pass through to
        // uploadStats.
        return parcelRepository.addScanTimeStat(stats)
            .map { true }
    }

    private fun getParcels(sessionID: String): Single<List<String>> {
        // Errors are reported here and again by getSingle's doOnError, and they end the chain.
        return parcelRepository.getParcelIdsBySession(sessionID)
            .doOnError { reportError(it) }
    }

    private fun queueSignature(signature: Bitmap?, collectionSessionId: String, isSecureCollection: Boolean): String? {
        try {
            // Secure collections never store or queue a signature, even when one was captured.
            if (signature != null && !isSecureCollection) {
                val storedSignature = storeSignature(signature, collectionSessionId)
                // queue the signature image for upload
                val queue = ImageQueueEntity(ImageType.SIGNATURE, 0, null, collectionSessionId, null)
                appDatabase.imageQueueDao().add(queue)
                // Only reached after both the file store and the queue insert succeed.
                return storedSignature
            }
        } catch (e: Exception) {
            reportError(e)
        }
        return null
    }

    private fun storeSignature(signature: Bitmap, sessionID: String): String {
        // store the signature into a file
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value for this format.
        signature.compress(Bitmap.CompressFormat.PNG, CAPTURE_COMPRESSION, stream)
        val byteArray = stream.toByteArray()

        // The same bytes are stored twice, under "<sessionID>_s" and under sessionID; only the
        // second store's result is returned.
        BitmapUtils.storePhoto(PhotoType.PHOTO_TYPE_SIGNATURE, byteArray, "${sessionID}_s", context)
        val storedSignature = BitmapUtils.storePhoto(PhotoType.PHOTO_TYPE_SIGNATURE, byteArray, sessionID, context)
        return storedSignature.first
    }

    private fun postNotifications(sessionID: String,
                                  tenant: TenantEntity,
                                  parcelsCollected: List<ParcelEntity>) : Single<Boolean> {
        // Only open parcels of this tenant dated within the last month are counted and sent.
        val queryDate = DateUtils.getCurrentUtcDate().minusMonths(1)

        return appDatabase.parcelDao().getOpenParcelsFromDate(tenant.id, queryDate)
            .flatMap { parcels ->
                appDatabase.parcelTagDao().getTags()
                    .map { tags -> Pair(parcels, tags) }
                    .onErrorReturn {
                        // A tag lookup failure falls back to an empty list so the notification is
                        // still sent.
                        reportError(it)
                        Pair(parcels, listOf())
                    }
            }
            .flatMap {
                val (parcels, tags) = it

                // One Single per collected parcel; each error is replaced by Unit, so one failed
                // sync cannot fail the zip below.
                val parcelUpdates = mutableListOf<Single<Unit>>()
                for (parcel in parcelsCollected) {
                    val update = parcelRepository.syncParcel(parcel)
                        .map { Unit }
                        .onErrorReturn {
                            reportError(it)
                            Unit
                        }
                    parcelUpdates.add(update)
                }

                val now = Timestamp.now()
                val notificationData = FSNotification(
                    date = now,
                    tenantFirstName = tenant.firstName,
                    tenantLastName = tenant.lastName,
                    tenantEmailAddress = tenant.email,
                    tenantPhoneNumber = tenant.phone?.trim(),
                    type = NotificationType.collection,
                    deliveryType = DeliveryType.email,
                    collectionId = sessionID,
                    tenantId = tenant.id,
                    developmentId = persistentStore.getDevelopmentId(),
                    parcelsLeftCount = Math.max(0, parcels.size - parcelsCollected.size),
                    parcelsCollectedCount = parcelsCollected.size,
                    secureCollection = parcelsCollected.first().secureCollection
                )

                // Open parcels and collected ones are sent together; a parcel without pickedUp
                // gets a null pickup timestamp.
                val firestoreParcelsCollected = (parcels + parcelsCollected).map { parcelEntity ->
                    FSParcel(
                        parcelEntity.id,
                        parcelEntity.data,
                        parcelEntity.courier,
                        parcelEntity.trackingNumber,
                        getTimestamp(parcelEntity.loggedIn),
                        parcelEntity.pickedUp?.let { getTimestamp(it) },
                        parcelEntity.tags)
                }.toMutableList()

                // zip subscribes to every sync and emits once all have finished, which gates the
                // notification post.
                val updateRequests = Single.zip(parcelUpdates) { Unit }
                updateRequests
                    .flatMap {
                        // Post errors are reported and passed on, so the Single fails rather than
                        // emitting false.
                        val postNotification = notificationRepo.addNotification(NotificationRepository.NotificationData(notificationData, firestoreParcelsCollected))
                            .map { true }
                            .doOnError { reportError(it) }
                        postNotification
                    }
            }
            .doOnError { reportError(it) }
    }

    private fun getTimestamp(date: LocalDateTime): Timestamp? {
        // Seconds come from DateUtils' conversion, and nanoseconds come straight from the
        // LocalDateTime.
        val seconds = DateUtils.dateToLocalDate(date)?.toEpochSecond()
        val nanoseconds = date.nano

        return if (seconds != null) {
            Timestamp(seconds, nanoseconds)
        } else {
            // A failed conversion gives a null timestamp rather than an error.
            null
        }
    }

    companion object {
        /**
         * Quality value handed to Bitmap.compress in storeSignature.
         */
        private const val CAPTURE_COMPRESSION = 40

        /**
         * Keys callers use to put values into Params for getSingle.
         */
        const val PARAM_KEY_TENANT = "param_tenant"
        const val PARAM_KEY_SIGNATURE = "param_signature"
        const val PARAM_KEY_PARCELS = "param_parcels"
        const val PARAM_KEY_START_TIME = "param_start_time"
        const val PARAM_KEY_SECURE_COLLECTION = "param_secure_collection"
    }
}
