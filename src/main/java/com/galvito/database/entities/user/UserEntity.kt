/*
 * Holds one user as a Room table row that can also be passed between Android components as a
 * Parcel. writeToParcel writes the ten fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in exactly that order, so adding, removing or reordering a field means changing both
 * together. The role is sent by constant name, the booleans as 1 or 0 ints, and the timestamp as a
 * Serializable.
 */
package com.galvito.database.entities.user

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity
import java.time.Instant

/**
 * Room builds one composite index over these six columns in the order listed, not six separate
 * indexes.
 */
@Entity(indices = [Index("id", "firstName", "lastName", "developmentID", "recordModified", "sync")])
data class UserEntity(
    @PrimaryKey val id: String,
    val email: String,
    var password: String,
    val firstName: String?,
    val lastName: String?,
    val type: UserTypeEntity,
    var developmentID: Int,
    var recordModified: Instant,
    var sync: Boolean = false,
    var posted: Boolean = false
) : Parcelable, DatabaseEntity {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserEntity> = object : Parcelable.Creator<UserEntity> {
            override fun createFromParcel(parcel: Parcel): UserEntity {
                // The !! reads are for fields that are non-null here and so are never written as
                // null. valueOf throws if the stored role name matches no UserTypeEntity constant.
                return UserEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    UserTypeEntity.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readSerializable() as Instant,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }
            override fun newArray(size: Int): Array<UserEntity?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. For example, sync = true is
     * written as 1 and read back as true because 1 != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.email)
        parcel.writeString(this.password)
        parcel.writeString(this.firstName)
        parcel.writeString(this.lastName)
        parcel.writeString(this.type.name)
        parcel.writeInt(this.developmentID)
        parcel.writeSerializable(this.recordModified)
        parcel.writeInt(if (this.sync) 1 else 0)
        parcel.writeInt(if (this.posted) 1 else 0)
    }
}
