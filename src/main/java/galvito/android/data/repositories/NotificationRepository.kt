/*
 * Writes notifications and their parcels to Firestore, and starts an email sync by reading the
 * notifications collection once Firebase is connected. Each notification gets a new auto-id
 * document. Its parcels are added to that document's parcels subcollection, keyed by parcel id,
 * and only after the notification write succeeds. Write errors are reported and turned into a Unit
 * result instead of failing the returned Single.
 */
package galvito.android.data.repositories

import com.galvito.coroutine.utils.conditionalAwait
import com.galvito.data.clients.firestore.FirestoreClient
import com.galvito.data.firebase.FirebaseProvider
import com.galvito.mobile_utils.service.ServiceState
import com.galvito.notifications.entities.FSNotification
import com.galvito.notifications.entities.FSParcel
import com.galvito.reporting.crash.reportError
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationRepository @Inject constructor(
    private val firestoreClient: FirestoreClient,
    private val firebaseProvider: FirebaseProvider
) {

    data class NotificationData(
        val notification: FSNotification,
        val parcelData: List<FSParcel>
    )

    /**
     * Suspends until the Firebase connection state is Connected, then issues a one-document read.
     * Any failure of that read is reported and swallowed rather than thrown to the caller.
     */
    suspend fun syncEmails() {
        firebaseProvider.connectionState.conditionalAwait {
            it == ServiceState.Connected
        }

        try {
            firestoreClient
                .collection(COLLECTION_NOTIFICATIONS)
                // Don't fetch all the notifications to sync emails.
                .limit(1)
                .get()
        } catch (e: Throwable) {
            reportError(e)
        }
    }

    /**
     * flatMap runs every notification-then-parcels write concurrently, so items may finish in any
     * order. Each item's error becomes a value, so one failed item does not cancel the others.
     * lastOrError emits after all items finish, and it fails with NoSuchElementException when the
     * list is empty.
     */
    fun addNotifications(notifications: List<NotificationData>): Single<Unit> {
        val notificationsCollection = firestoreClient.collection(COLLECTION_NOTIFICATIONS)
        return notifications.toObservable()
            .flatMap { notificationData ->
                val notificationDocument = notificationsCollection.document()
                val parcelCollection = notificationDocument.collection(COLLECTION_NOTIFICATIONS_PARCELS)
                firestoreClient.addSingle(notificationDocument, notificationData.notification)
                    .flatMap {
                        firestoreClient.addSingle(
                            parcelCollection,
                            notificationData.parcelData,
                            notificationData.parcelData.map { it.id }
                        )
                    }
                    .toObservable()
                    .onErrorReturn { reportError(it) }
            }
            .lastOrError()
    }

    /**
     * Performs the same two-step write as a single item of addNotifications, without the
     * empty-list failure.
     */
    fun addNotification(notificationData: NotificationData): Single<Unit> {
        val notificationDocument = firestoreClient
            .collection(COLLECTION_NOTIFICATIONS)
            .document()
        val parcelCollection = notificationDocument.collection(COLLECTION_NOTIFICATIONS_PARCELS)
        return firestoreClient.addSingle(notificationDocument, notificationData.notification)
            .flatMap {
                firestoreClient.addSingle(
                    parcelCollection,
                    notificationData.parcelData,
                    notificationData.parcelData.map { it.id }
                )
            }
            .onErrorReturn { reportError(it) }
    }

    companion object {
        const val COLLECTION_NOTIFICATIONS = "notifications"
        const val COLLECTION_NOTIFICATIONS_PARCELS = "parcels"
    }
}
