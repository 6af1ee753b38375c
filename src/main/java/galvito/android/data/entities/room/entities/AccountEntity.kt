/*
 * Room table storing accounts keyed by string id, where first and last names may be null.
 */
package galvito.android.data.entities.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AccountEntity(
    @PrimaryKey
    val id: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val developmentId: Int
)
