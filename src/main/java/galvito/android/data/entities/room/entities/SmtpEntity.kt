/*
 * Defines the Room table "smtp": one row of mail-server settings per integer id, with the username
 * property stored in the column named "email" and security held as a SmtpSecurity value.
 */
package galvito.android.data.entities.room.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import galvito.android.data.entities.rest.SmtpSecurity

@Entity(tableName = "smtp")
data class SmtpEntity (
    @PrimaryKey  val id: Int,
    @NonNull @ColumnInfo(name = "sever") val sever : String,
    @NonNull @ColumnInfo(name = "port") val port : Int?,
    @NonNull @ColumnInfo(name = "email") val username: String,
    @NonNull @ColumnInfo(name = "password") val password: String,
    @NonNull @ColumnInfo(name = "security") val security: SmtpSecurity
)
