/*
 * Holds session and tenant ids, a name, a room, a count and two timestamps, and implements
 * Parcelable by hand so instances can be written to and rebuilt from an Android Parcel.
 */
package galvito.android.domain.models

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

data class HistoryModel(
        val sessionId: String,
        val tenantId: String,
        val firstName: String,
        val lastName: String,
        val room: String,
        val count: Int,
        val lastUpdated: LocalDateTime,
        val pickedUp: LocalDateTime?) : Parcelable {

    /**
     * Parcels are read back in the order they were written, so this order must match
     * createFromParcel exactly. Adding a field means changing both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(tenantId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(room)
        parcel.writeInt(count)
        // Both timestamps go through Java serialization. A null pickedUp is written as null and
        // read back as null, which the nullable cast accepts.
        parcel.writeSerializable(lastUpdated)
        parcel.writeSerializable(pickedUp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HistoryModel> {
            override fun createFromParcel(parcel: Parcel): HistoryModel {
                // Each !! holds because writeToParcel only writes non-null String properties.
                return HistoryModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readSerializable() as LocalDateTime,
                        parcel.readSerializable() as LocalDateTime?)
            }

            override fun newArray(size: Int): Array<HistoryModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
