/*
 * Holds an outbound parcel count per courier, read from JSON via the CourierId, CourierName and
 * ParcelsCount keys.
 */
package galvito.android.data.entities.rest.outbound

import com.google.gson.annotations.SerializedName

data class OutboundParcelsByDevelopmentDto (
    @SerializedName("CourierId") val courierId: Int,
    @SerializedName("CourierName") val courierName: String,
    @SerializedName("ParcelsCount") val parcelsCount: Int
)
