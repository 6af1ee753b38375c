/*
 * Stores a session as a Room table row that can also be handed between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and Creator.createFromParcel
 * reads them back in that same order, so any field that is added or moved must change in both
 * places together. The companion's CREATOR field hands the Creator to the Android runtime.
 * newInstance is neither a column nor written to the parcel, so it is false after a round trip.
 */
package com.galvito.database.entities.parcel

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.galvito.database.base.DatabaseEntity

import java.time.Instant

@Entity(tableName = "SessionEntity")
data class SessionEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull
    val id: String,

    @ColumnInfo(name = "tenantID")
    val tenantID: String,

    @ColumnInfo(name = "signature")
    var signature: String?,

    @ColumnInfo(name = "sessionOpened")
    val sessionOpened: Instant,

    @ColumnInfo(name = "sessionCompleted")
    var sessionCompleted: Instant?,

    @ColumnInfo(name = "recordModified")
    var recordModified: Instant,

    @ColumnInfo(name = "lastUpdated")
    var lastUpdated: Instant,

    @ColumnInfo(name = "secureCollection")
    var secureCollection: Boolean?,

    @ColumnInfo(name = "posted")
    var posted: Boolean = true,

    @ColumnInfo(name = "sync")
    var sync: Boolean = false,

    @ColumnInfo(name = "localNotifying")
    var localNotifying: Boolean = false,

    @ColumnInfo(name = "arrivalNotified")
    var arrivalNotified: Boolean = true,

    @ColumnInfo(name = "collectionNotified")
    var collectionNotified: Boolean = true

) : Parcelable, DatabaseEntity {

    /**
     * Room ignores this field and it is not parcelled, so it exists only on this in-memory object.
     */
    @Ignore
    var newInstance: Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tenantID)
        dest.writeString(signature)
        // Instants are written with Java serialization; sessionCompleted may be null, and the
        // reader casts it back to Instant?.
        dest.writeSerializable(sessionOpened)
        dest.writeSerializable(sessionCompleted)
        dest.writeSerializable(recordModified)
        dest.writeSerializable(lastUpdated)
        // nullable flag: 0 for null, otherwise 1 followed by the value
        val secure = secureCollection
        // For example, null writes 0, true writes 1 then 1, and false writes 1 then 0; the
        // reader's first readInt decides whether a second one is read.
        if (secure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (secure) 1 else 0)
        }
        // Each Boolean is written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (posted) 1 else 0)
        dest.writeInt(if (sync) 1 else 0)
        dest.writeInt(if (localNotifying) 1 else 0)
        dest.writeInt(if (arrivalNotified) 1 else 0)
        dest.writeInt(if (collectionNotified) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SessionEntity> {
        override fun createFromParcel(parcel: Parcel): SessionEntity {
            // The arguments follow the write order above; the !! on id and tenantID throws if
            // either string reads back as null.
            return SessionEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Instant,
                parcel.readSerializable() as Instant?,
                parcel.readSerializable() as Instant,
                parcel.readSerializable() as Instant,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SessionEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionEntity> = Creator()
    }
}
