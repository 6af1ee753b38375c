/*
 * Gson payload of outbound parcel ids plus one courier call sign; Gson serializes the private
 * field too.
 */
package galvito.android.data.entities.rest.outbound

import com.google.gson.annotations.SerializedName

data class CollectionOutboundParcelsDto(
  @SerializedName("OutboundParcelsId")
  val parcelIds: List<String>,
  @SerializedName("CourierCallSign")
  private val callSign: String,
)
