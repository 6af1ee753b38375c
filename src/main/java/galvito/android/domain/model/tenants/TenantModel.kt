package galvito.android.domain.model.tenants

import android.os.Parcel
import android.os.Parcelable

/**
 * A recipient as the screens use it. Address fields are known only when the source has them (the
 * API or the full entity) and default to null. score is the OCR match score of the last
 * recognition, outside equality, so a re-scored recipient stays the same set element.
 */
data class TenantModel(
    val id: String,
    val type: RecipientType,
    val firstName: String,
    val lastName: String,
    val alias: String?,
    val email: String?,
    val additionalEmails: List<String>?,
    val phone: String?,
    val developmentID: Int,
    val developmentIds: List<Int>?,
    val room: String?,
    val dropoffLocation: String?,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val postcode: String? = null,
    val country: String? = null,
    val notificationOptions: Int?,
    val isTransient: Boolean,
) : Parcelable {

    var score: Float = 0F

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the fields back in this order; nullable numbers carry a 0/1 presence
     * flag first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type.name)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(alias)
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
        if (notificationOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(notificationOptions)
        }
        parcel.writeInt(if (isTransient) 1 else 0)
        parcel.writeFloat(score)
    }

    companion object CREATOR : Parcelable.Creator<TenantModel> {
        override fun createFromParcel(parcel: Parcel): TenantModel {
            return TenantModel(
                id = parcel.readString()!!,
                type = RecipientType.valueOf(parcel.readString()!!),
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                alias = parcel.readString(),
                email = parcel.readString(),
                additionalEmails = parcel.createStringArrayList(),
                phone = parcel.readString(),
                developmentID = parcel.readInt(),
                developmentIds = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() },
                room = parcel.readString(),
                dropoffLocation = parcel.readString(),
                addressLine1 = parcel.readString(),
                addressLine2 = parcel.readString(),
                city = parcel.readString(),
                postcode = parcel.readString(),
                country = parcel.readString(),
                notificationOptions = if (parcel.readInt() == 0) null else parcel.readInt(),
                isTransient = parcel.readInt() != 0,
            ).apply { score = parcel.readFloat() }
        }

        override fun newArray(size: Int): Array<TenantModel?> = arrayOfNulls(size)
    }
}
