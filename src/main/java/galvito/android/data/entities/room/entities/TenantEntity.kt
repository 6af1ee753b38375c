/*
 * Defines the Room table "tenant", where each row belongs to one development row. It also
 * implements Parcelable so a tenant can be passed between Android components. writeToParcel and
 * createFromParcel must handle the fields in exactly the same order, because a Parcel is read back
 * by position, not by name.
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
import org.threeten.bp.LocalDateTime

/**
 * Because of the cascade rule, deleting a DevelopmentEntity row also deletes every tenant whose
 * developmentID matches its devID.
 */
@Entity(tableName = "tenant", foreignKeys = [ForeignKey(entity = DevelopmentEntity::class, parentColumns =
arrayOf("devID"), childColumns = arrayOf("developmentID"), onDelete = ForeignKey.CASCADE)])
data class TenantEntity(
    @PrimaryKey @NonNull val id: String,
    @NonNull @ColumnInfo(name = "firstName") val firstName: String,
    @NonNull @ColumnInfo(name = "lastName") val lastName: String,
    @Nullable @ColumnInfo(name = "alias") val alias: String?,
    @NonNull @ColumnInfo(name = "type") val type: TenantType,
    @NonNull @ColumnInfo(name = "email") val email: String,
    @Nullable @ColumnInfo(name = "phone") var phone: String?,
    @NonNull @ColumnInfo(name = "developmentID") val developmentID: Int,
    @NonNull @ColumnInfo(name = "room") val room: String,
    @NonNull @ColumnInfo(name = "notificationOptions") var notificationOptions: Int,
    @NonNull @ColumnInfo(name = "GDPRComply") var GDPRComply: Boolean,
    @Nullable @ColumnInfo(name = "dob") val dateOfBirth: LocalDateTime?,
    @NonNull @ColumnInfo(name = "recordModified") var recordModified: LocalDateTime,
    @NonNull @ColumnInfo(name = "sync") var sync: Boolean = false,
    @NonNull @ColumnInfo(name = "posted") var posted: Boolean = false
) : Parcelable {

    // Booleans are written as 1 or 0 and the enum as its name. Both dates go through Serializable,
    // and a null dateOfBirth is written as null and read back as null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(alias)
        // createFromParcel restores this name with valueOf, which throws IllegalArgumentException
        // for a name that is not a TenantType constant.
        parcel.writeString(type.name)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeInt(developmentID)
        parcel.writeString(room)
        parcel.writeInt(notificationOptions)
        parcel.writeInt(if (GDPRComply) 1 else 0)
        parcel.writeSerializable(dateOfBirth)
        parcel.writeSerializable(recordModified)
        parcel.writeInt(if (sync) 1 else 0)
        parcel.writeInt(if (posted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android finds the creator through the static field named CREATOR, so this companion object
    // must keep that name.
    companion object CREATOR : Parcelable.Creator<TenantEntity> {
        override fun createFromParcel(parcel: Parcel): TenantEntity {
            // The !! assertions throw NullPointerException if a required string comes back null.
            // Only alias and phone are read without an assertion, matching their nullable types.
            return TenantEntity(parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                TenantType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readSerializable() as LocalDateTime,
                parcel.readInt()!=0,
                parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<TenantEntity?> {
            return arrayOfNulls(size)
        }
    }
}
