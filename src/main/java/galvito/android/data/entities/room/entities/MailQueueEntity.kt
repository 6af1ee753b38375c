/*
 * Room table of queued mail jobs, each listing parcel ids with a tenant, session, signature
 * location and retry count.
 */
package galvito.android.data.entities.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MailQueueEntity(
    val type: Int,
    var tries: Int = 0,
    var tenantId: String,
    var sessionId: String,
    var parcels: List<String>,
    var signatureLocation: String,
    var remainingParcels: Int = 0
 ) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and Room generates
     * it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
