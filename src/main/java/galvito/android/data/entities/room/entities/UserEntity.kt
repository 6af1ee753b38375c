/*
 * Defines the Room table "user", where each row is tied to one development row and removed when
 * that development is deleted. It also implements Parcelable. The ten fields are written and read
 * in one fixed order, with the enum parcelled as its name, booleans as 1 or 0, and recordModified
 * as a Serializable.
 */
package galvito.android.data.entities.room.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import galvito.android.data.entities.rest.UserType
import org.threeten.bp.LocalDateTime

/**
 * With the cascade rule, deleting the parent DevelopmentEntity row whose devID equals
 * developmentID also deletes this user.
 */
@Entity(tableName = "user", foreignKeys = [ForeignKey(entity = DevelopmentEntity::class, parentColumns =
arrayOf("devID"), childColumns = arrayOf("developmentID"), onDelete = ForeignKey.CASCADE)])
data class UserEntity (
    @PrimaryKey @NonNull val id: String,
    @NonNull @ColumnInfo(name = "email") val email: String,
    @NonNull @ColumnInfo(name = "password") var password: String,
    @Nullable @ColumnInfo(name = "firstName") val firstName: String?,
    @Nullable @ColumnInfo(name = "lastName") val lastName: String?,
    @NonNull @ColumnInfo(name = "type") val type:  UserType,
    @NonNull @ColumnInfo(name = "developmentID") val developmentID: Int,
    @NonNull @ColumnInfo(name = "recordModified") var recordModified: LocalDateTime,
    @NonNull @ColumnInfo(name = "sync") var sync: Boolean = false,
    @NonNull @ColumnInfo(name = "posted") var posted: Boolean = false
) : Parcelable {

    // The order here must match the argument order in createFromParcel. For example, moving email
    // after password would swap the two values on read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // This name is turned back into a UserType by valueOf, which throws for an unknown name.
        parcel.writeString(type.name)
        parcel.writeInt(developmentID)
        parcel.writeSerializable(recordModified)
        parcel.writeInt(if (sync) 1 else 0)
        parcel.writeInt(if (posted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserEntity> {
        override fun createFromParcel(parcel: Parcel): UserEntity {
            // Only firstName and lastName may come back null. The other strings are asserted with
            // !!, so a null written there throws NullPointerException.
            return UserEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                UserType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readSerializable() as LocalDateTime,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        /**
         * newArray returns an array of the given size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }
    }
}
