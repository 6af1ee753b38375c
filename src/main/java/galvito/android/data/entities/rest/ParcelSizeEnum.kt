/*
 * Defines the parcel sizes, each written to and read from JSON as its upper-case name.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName

enum class ParcelSizeEnum {
    @SerializedName("LETTER") LETTER,
    @SerializedName("SMALL") SMALL,
    @SerializedName("MEDIUM") MEDIUM,
    @SerializedName("LARGE") LARGE
}
