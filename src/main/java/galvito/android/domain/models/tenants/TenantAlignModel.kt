/*
 * Carries a tenant's identity, contact, development and room details as a Parcelable, plus a
 * mutable score. writeToParcel and createFromParcel must handle the constructor fields in the same
 * order and types, or every later read shifts.
 */
package galvito.android.domain.models.tenants

import android.os.Parcel
import android.os.Parcelable

data class TenantAlignModel(
    val id: String,
    val firstName: String,
    val lastName: String,
    val alias: String?,
    val email: String,
    val phone: String?,
    val developmentID: Int,
    val room: String,
    val notificationOptions: Int
) : Parcelable {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and the parcel all leave it out,
     * and a recreated instance has a null score.
     */
    var score: Float? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(firstName)
            writeString(lastName)
            writeString(alias)
            writeString(email)
            writeString(phone)
            writeInt(developmentID)
            writeString(room)
            writeInt(notificationOptions)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TenantAlignModel> = object : Parcelable.Creator<TenantAlignModel> {

            // Reads the fields back in write order. The !! calls throw if a non-null field comes
            // back null, while alias and phone may stay null.
            override fun createFromParcel(source: Parcel): TenantAlignModel =
                with(source) {
                    TenantAlignModel(
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString(),
                        readString()!!,
                        readString(),
                        readInt(),
                        readString()!!,
                        readInt()
                    )
                }

            override fun newArray(size: Int): Array<TenantAlignModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
