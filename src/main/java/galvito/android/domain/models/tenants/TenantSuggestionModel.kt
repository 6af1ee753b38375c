/*
 * Wraps a tenant as a search suggestion for the floating search view and lets it pass through
 * Android Parcels. The suggestion text is built from the names. The eight constructor fields are
 * written in a fixed order that createFromParcel must read back the same way.
 */
package galvito.android.domain.models.tenants

import android.os.Parcel
import android.os.Parcelable

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion

import galvito.android.utils.extensions.capital

data class TenantSuggestionModel(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String?,
    val developmentID: Int,
    val room: String,
    val notificationOptions: Int
) : SearchSuggestion, Parcelable {
    /**
     * Joins the first and last name, each passed through capital, with a single space.
     */
    override fun getBody(): String = firstName.capital() + " " + lastName.capital()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order defines the parcel layout. It has no alias, so it differs from the
     * TenantAlignModel layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(firstName)
            writeString(lastName)
            writeString(email)
            writeString(phone)
            writeInt(developmentID)
            writeString(room)
            writeInt(notificationOptions)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TenantSuggestionModel> = object : Parcelable.Creator<TenantSuggestionModel> {

            // Reads the fields in write order. Only phone may be null; any other null field makes
            // !! throw.
            override fun createFromParcel(source: Parcel): TenantSuggestionModel =
                with(source) {
                    TenantSuggestionModel(
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString(),
                        readInt(),
                        readString()!!,
                        readInt()
                    )
                }

            override fun newArray(size: Int): Array<TenantSuggestionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
