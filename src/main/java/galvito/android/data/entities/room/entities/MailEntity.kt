/*
 * Room table holding one mail setup per development id: notification and collection templates, an
 * email address and an optional domain.
 */
package galvito.android.data.entities.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MailEntity (
    @PrimaryKey
    var developmentID: Int,
    var notificationTemplate: String,
    var collectionTemplate: String,
    var email: String,
    var domain: String?,
)
