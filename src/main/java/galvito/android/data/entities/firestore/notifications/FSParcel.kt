/*
 * Parcel record with an id, optional courier, tracking number, log-in and log-out times, and tags,
 * where every field except id may be null.
 */
package galvito.android.data.entities.firestore.notifications

import com.google.firebase.Timestamp

data class FSParcel(
    val id: String,
    val data: String?,
    val courier: String?,
    val trackingNumber: String?,
    val loggedInOn: Timestamp?,
    val loggedOutOn: Timestamp?,
    val tags: List<String>?
)
