/*
 * Holds one parcel tag as JSON; only developmentId is nullable, and colourHex stays a plain
 * string.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName

data class ParcelTagDto(
        @SerializedName("Id") val id: String,
        @SerializedName("Name") val name: String,
        @SerializedName("ColourHex") val colourHex: String,
        @SerializedName("DevelopmentId") val developmentId: Int?
)
