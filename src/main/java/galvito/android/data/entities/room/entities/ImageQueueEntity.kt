/*
 * Room table of queued images, each with a type, a retry count and optional tenant, session and
 * parcel ids.
 */
package galvito.android.data.entities.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ImageQueueEntity(
    val type: ImageType,
    var tries: Int = 0,
    val tenantId: String?,
    val sessionId: String?,
    val parcelId: String?,
    val url: String? = null
) {
    /**
     * Kept outside the constructor, so equals and copy ignore it, and Room assigns the key when it
     * is 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
