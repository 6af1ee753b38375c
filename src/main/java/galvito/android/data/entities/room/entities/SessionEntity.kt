/*
 * Carries a session's identifiers, signature, timestamps and notification flags, and lets Android
 * pass it in a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order and encoding, so adding or reordering a constructor field needs matching edits in
 * both. LocalDateTime values travel as Serializable objects.
 */
package galvito.android.data.entities.room.entities

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

data class SessionEntity(
        val id: String,
        val tenantID: String,
        var signature: String?,
        val sessionOpened: LocalDateTime,
        var sessionCompleted: LocalDateTime?,
        var recordModified: LocalDateTime,
        var lastUpdated: LocalDateTime,
        var secureCollection: Boolean?,
        var posted: Boolean = true,
        var sync: Boolean = false,
        var localNotifying: Boolean = false,
        var arrivalNotified: Boolean = true,
        var collectionNotified: Boolean = true) : Parcelable {

    /**
     * Declared in the body, so it is never written to the parcel and comes back as false after
     * unparceling; equals and copy also ignore it.
     */
    var newInstance: Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionEntity> = object : Parcelable.Creator<SessionEntity> {
            // Reads values in exactly the order writeToParcel writes them; the !! calls assume id
            // and tenantID were written non-null.
            override fun createFromParcel(parcel: Parcel): SessionEntity = SessionEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readSerializable() as LocalDateTime,
                    parcel.readSerializable() as LocalDateTime?,
                    parcel.readSerializable() as LocalDateTime,
                    parcel.readSerializable() as LocalDateTime,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)

            override fun newArray(size: Int): Array<SessionEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(tenantID)
        parcel.writeString(signature)
        parcel.writeSerializable(sessionOpened)
        parcel.writeSerializable(sessionCompleted)
        parcel.writeSerializable(recordModified)
        parcel.writeSerializable(lastUpdated)
        // A presence flag comes first, then the value: null writes 0 only, true writes 1 then 1,
        // false writes 1 then 0. The reader reads the second int only when the first is non-zero.
        if (secureCollection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (secureCollection!!) 1 else 0)
        }
        // Each remaining Boolean takes one int, 1 for true and 0 for false.
        parcel.writeInt(if (posted) 1 else 0)
        parcel.writeInt(if (sync) 1 else 0)
        parcel.writeInt(if (localNotifying) 1 else 0)
        parcel.writeInt(if (arrivalNotified) 1 else 0)
        parcel.writeInt(if (collectionNotified) 1 else 0)
    }
}
