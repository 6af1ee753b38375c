/*
 * Holds one parcel record with its tenant, courier, logging and collection details, timestamps and
 * sync flags, and carries it between Android components through a hand-written Parcelable. Only
 * the constructor properties take part in equality, hashing, toString and parcelling, so the
 * @Ignore fields stay local to one instance. writeToParcel and CREATOR must keep the same field
 * order, because a Parcel is read back strictly in sequence. Nullable enums and the nullable
 * Boolean are framed with an int presence flag, while strings, the list and dates encode null
 * themselves.
 */
package galvito.android.data.entities.room.entities

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import galvito.android.data.entities.rest.ParcelSizeEnum
import org.threeten.bp.LocalDateTime

/**
 * sync and posted default to false, so callers may omit them; every other constructor property
 * must be passed.
 */
data class ParcelEntity(
    val id: String,
    val tenantId: String,
    val source: String?,
    var courier: String?,
    val loggedIn: LocalDateTime,
    var sessionID: String,
    var data: String?,
    var data2: String?,
    var data3: String?,
    var trackingNumber: String?,
    var notes: String?,
    var size: ParcelSizeEnum?,
    var tags: List<String>?,
    var loggingMode: LogMode?,
    var collectionMode: LogMode?,

    var photo: String?,
    var loggedInBy: String?,
    var loggedOutBy: String?,
    var secureCollection: Boolean?,
    var pickedUp: LocalDateTime?,
    var recordModified: LocalDateTime,
    var sync: Boolean = false,
    var posted: Boolean = false
) : Parcelable {

    @Ignore
    var barcodeUrl: String? = null
    @Ignore
    var barcodeBitmap: Bitmap? = null

    @Ignore
    var ocrUrl: String? = null
    @Ignore
    var ocrBitmap: Bitmap? = null

    @Ignore
    var captureUrl: String? = null
    @Ignore
    var captureBitmap: Bitmap? = null

    @Ignore
    var courierId: Int? = null

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Identical references return true at once; otherwise every constructor property is compared
     * with ==, which treats two nulls as equal.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ParcelEntity -> false
        else -> id == other.id &&
            tenantId == other.tenantId &&
            source == other.source &&
            courier == other.courier &&
            loggedIn == other.loggedIn &&
            sessionID == other.sessionID &&
            data == other.data &&
            data2 == other.data2 &&
            data3 == other.data3 &&
            trackingNumber == other.trackingNumber &&
            notes == other.notes &&
            size == other.size &&
            tags == other.tags &&
            loggingMode == other.loggingMode &&
            collectionMode == other.collectionMode &&
            photo == other.photo &&
            loggedInBy == other.loggedInBy &&
            loggedOutBy == other.loggedOutBy &&
            secureCollection == other.secureCollection &&
            pickedUp == other.pickedUp &&
            recordModified == other.recordModified &&
            sync == other.sync &&
            posted == other.posted
    }

    /**
     * Folds each property into the running value with multiplier 31, wrapping on Int overflow;
     * Kotlin's nullable hashCode gives 0 for null, and the Booleans add 1 or 0. Example: id hash 5
     * and tenantId hash 7 give 5*31+7 = 162 before source is mixed in.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + tenantId.hashCode()
        result = result * 31 + source.hashCode()
        result = result * 31 + courier.hashCode()
        result = result * 31 + loggedIn.hashCode()
        result = result * 31 + sessionID.hashCode()
        result = result * 31 + data.hashCode()
        result = result * 31 + data2.hashCode()
        result = result * 31 + data3.hashCode()
        result = result * 31 + trackingNumber.hashCode()
        result = result * 31 + notes.hashCode()
        result = result * 31 + size.hashCode()
        result = result * 31 + tags.hashCode()
        result = result * 31 + loggingMode.hashCode()
        result = result * 31 + collectionMode.hashCode()
        result = result * 31 + photo.hashCode()
        result = result * 31 + loggedInBy.hashCode()
        result = result * 31 + loggedOutBy.hashCode()
        result = result * 31 + secureCollection.hashCode()
        result = result * 31 + pickedUp.hashCode()
        result = result * 31 + recordModified.hashCode()
        result = result * 31 + (if (sync) 1 else 0)
        result = result * 31 + (if (posted) 1 else 0)
        return result
    }

    override fun toString() =
        "ParcelEntity(id=$id, tenantId=$tenantId, source=$source, courier=$courier, loggedIn=$loggedIn, sessionID=$sessionID, data=$data, data2=$data2, data3=$data3, trackingNumber=$trackingNumber, notes=$notes, size=$size, tags=$tags, loggingMode=$loggingMode, collectionMode=$collectionMode, photo=$photo, loggedInBy=$loggedInBy, loggedOutBy=$loggedOutBy, secureCollection=$secureCollection, pickedUp=$pickedUp, recordModified=$recordModified, sync=$sync, posted=$posted)"

    /**
     * The order of writes here is the wire format; createFromParcel reads the same order, so
     * adding or moving a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeString(id)
            writeString(tenantId)
            writeString(source)
            writeString(courier)
            // Dates go through Java serialization, and a null pickedUp is written and read back as
            // null.
            writeSerializable(loggedIn)
            writeString(sessionID)
            writeString(data)
            writeString(data2)
            writeString(data3)
            writeString(trackingNumber)
            writeString(notes)
            // Nullable values are preceded by a presence flag
            if (size == null)
                writeInt(0)
            else
            {
                // The enum travels by constant name, and the reader rebuilds it with valueOf, so
                // the name must still match a ParcelSizeEnum constant.
                writeInt(1)
                writeString(size!!.name)
            }
            // writeStringList encodes a null list itself, so createStringArrayList returns null
            // without a separate flag.
            writeStringList(tags)
            if (loggingMode == null)
                writeInt(0)
            else
            {
                writeInt(1)
                writeString(loggingMode!!.name)
            }
            if (collectionMode == null)
                writeInt(0)
            else
            {
                writeInt(1)
                writeString(collectionMode!!.name)
            }
            writeString(photo)
            writeString(loggedInBy)
            writeString(loggedOutBy)
            if (secureCollection == null)
                writeInt(0)
            else
            {
                // null writes one int (0); true writes 1,1 and false writes 1,0, and the reader
                // turns the second int back into a Boolean.
                writeInt(1)
                writeInt(if (secureCollection!!) 1 else 0)
            }
            writeSerializable(pickedUp)
            writeSerializable(recordModified)
            // Non-null Booleans are stored as a single int, 1 for true and 0 for false.
            writeInt(if (sync) 1 else 0)
            writeInt(if (posted) 1 else 0)
        }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelEntity> {
            // Reads each value in the exact order writeToParcel wrote it; the !! on id, tenantId
            // and sessionID throws if a null was written, and the date casts fail if a different
            // type was serialized.
            override fun createFromParcel(source: Parcel): ParcelEntity =
                with(source) {
                        ParcelEntity(
                            id = readString()!!,
                            tenantId = readString()!!,
                            source = readString(),
                            courier = readString(),
                            loggedIn = readSerializable() as LocalDateTime,
                            sessionID = readString()!!,

                            data = readString(),
                            data2 = readString(),
                            data3 = readString(),
                            trackingNumber = readString(),
                            notes = readString(),
                            size = if (readInt() == 0) null else ParcelSizeEnum.valueOf(readString()!!),
                            tags = createStringArrayList(),
                            loggingMode = if (readInt() == 0) null else LogMode.valueOf(readString()!!),
                            collectionMode = if (readInt() == 0) null else LogMode.valueOf(readString()!!),
                            photo = readString(),
                            loggedInBy = readString(),
                            loggedOutBy = readString(),
                            secureCollection = if (readInt() == 0) null else readInt() != 0,
                            pickedUp = readSerializable() as LocalDateTime?,
                            recordModified = readSerializable() as LocalDateTime,
                            sync = readInt() != 0,
                            posted = readInt() != 0

                        )
                }

            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int) =
                arrayOfNulls<ParcelEntity>(size)
        }
    }


}
