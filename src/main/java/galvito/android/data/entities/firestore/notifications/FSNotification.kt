/*
 * Notification record with the recipient's name and contact details, its kind and channel, its
 * session and tenant identifiers, and parcel counts. Only parcelsWaiting can change after
 * creation, and parcelsCollected and secureCollection are null when they are not given.
 */
package galvito.android.data.entities.firestore.notifications

import com.google.firebase.Timestamp

data class FSNotification(
    val timestamp: Timestamp,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String?,
    val type: NotificationType,
    val notificationType: DeliveryType,
    val sessionId: String,
    val tenantId: String,
    val developmentId: Int,
    var parcelsWaiting: Int,
    val parcelsCollected: Int? = null,
    val secureCollection: Boolean? = null
)
