/*
 * Pairs an outbound parcel id with separate non-null upload URLs for its barcode photo and parcel
 * photo.
 */
package galvito.android.data.entities.rest.outbound

import com.google.gson.annotations.SerializedName

data class OutboundParcelUploadUrlDto(
    @SerializedName("OutboundParcelId")
    val outboundParcelId: String,
    @SerializedName("BarcodePhotoUploadUrl")
    val barcodePhotoUploadUrl: String,
    @SerializedName("ParcelPhotoUploadUrl")
    val parcelPhotoUploadUrl: String
)
