/*
 * Room table of couriers keyed by integer id, each linked to a development id.
 */
package galvito.android.data.entities.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CourierEntity(
    @PrimaryKey
    val id: Int,
    val name: String,
    val developmentId: Int
)
