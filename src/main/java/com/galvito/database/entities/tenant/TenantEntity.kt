/*
 * Defines the tenant record that Room stores and that can also be sent between Android components
 * as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two methods must always
 * change together. Nullable Int, Boolean and List<Int> fields are written as a presence flag (0
 * for null, 1 for present) followed by the value. The enum type travels as its name, and
 * recordModified travels as a Serializable Instant.
 */
package com.galvito.database.entities.tenant

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity
import java.time.Instant

/**
 * A single composite index is built over all listed columns in this order, with _id as its leading
 * column.
 */
@Entity(
    indices = [Index(
        "_id", "firstName", "lastName", "alias", "room", "developmentID", "isTransient", "recordModified", "sync",
        "developmentIds", "addressLine1", "addressLine2", "city", "postcode", "country", "dropoffLocation"
    )]
)
data class TenantEntity(
    @PrimaryKey @ColumnInfo(name = "_id") val id: String,
    val firstName: String,
    val lastName: String,
    val alias: String?,        // Alias - Nullable
    val type: TenantTypeEntity,
    val email: String,
    val additionalEmails: List<String>? = null,
    var phone: String?,
    val developmentID: Int,
    val developmentIds: List<Int>? = null,
    val room: String?,
    val dropoffLocation: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val postcode: String? = null,
    val country: String? = null,
    var notificationOptions: Int?,
    val isTransient: Boolean? = false,
    var recordModified: Instant,
    var sync: Boolean = false,
    var posted: Boolean = false
) : DatabaseEntity, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TenantEntity> = Creator()
    }

    class Creator : Parcelable.Creator<TenantEntity> {
        override fun createFromParcel(parcel: Parcel): TenantEntity {
            // Non-null fields use !!, so a parcel holding null in one of these slots throws
            // NullPointerException.
            val id = parcel.readString()!!
            val firstName = parcel.readString()!!
            val lastName = parcel.readString()!!
            val alias = parcel.readString()
            // valueOf throws IllegalArgumentException if the stored name matches no constant.
            val type = TenantTypeEntity.valueOf(parcel.readString()!!)
            val email = parcel.readString()!!
            // Returns null when writeStringList was given a null list, which keeps the field's
            // nullability.
            val additionalEmails = parcel.createStringArrayList()
            val phone = parcel.readString()
            val developmentID = parcel.readInt()
            // The list is stored as a flag, then a size, then the elements. For example, [3, 7]
            // becomes 1, 2, 3, 7, and null becomes a single 0.
            val developmentIds = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    for (i in 0 until size) {
                        add(parcel.readInt())
                    }
                }
            } else null
            val room = parcel.readString()
            val dropoffLocation = parcel.readString()
            val addressLine1 = parcel.readString()
            val addressLine2 = parcel.readString()
            val city = parcel.readString()
            val postcode = parcel.readString()
            val country = parcel.readString()
            // A flag of 0 means null; otherwise the next int is the value. For example, 5 is
            // stored as 1, 5.
            val notificationOptions = if (parcel.readInt() != 0) parcel.readInt() else null
            // Takes two ints: the presence flag, then 1 or 0 for the Boolean value.
            val isTransient = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            // The cast relies on writeToParcel having written an Instant through
            // writeSerializable.
            val recordModified = parcel.readSerializable() as Instant
            val sync = parcel.readInt() != 0
            val posted = parcel.readInt() != 0
            return TenantEntity(
                id, firstName, lastName, alias, type, email, additionalEmails, phone,
                developmentID, developmentIds, room, dropoffLocation, addressLine1,
                addressLine2, city, postcode, country, notificationOptions, isTransient,
                recordModified, sync, posted
            )
        }

        override fun newArray(size: Int): Array<TenantEntity?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Any field added here must be read at the same position in createFromParcel, or every later
     * field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(alias)
        parcel.writeString(type.name)
        parcel.writeString(email)
        parcel.writeStringList(additionalEmails)
        parcel.writeString(phone)
        parcel.writeInt(developmentID)
        if (developmentIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(developmentIds.size)
            developmentIds.forEach { parcel.writeInt(it) }
        }
        parcel.writeString(room)
        parcel.writeString(dropoffLocation)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(city)
        parcel.writeString(postcode)
        parcel.writeString(country)
        // Copying the var into a local val lets Kotlin smart-cast it to Int below.
        val notificationOptions = this.notificationOptions
        if (notificationOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(notificationOptions)
        }
        // isTransient is a val, so it smart-casts to Boolean inside the else branch without a
        // local copy.
        if (isTransient == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTransient) 1 else 0)
        }
        parcel.writeSerializable(recordModified)
        parcel.writeInt(if (sync) 1 else 0)
        parcel.writeInt(if (posted) 1 else 0)
    }
}
