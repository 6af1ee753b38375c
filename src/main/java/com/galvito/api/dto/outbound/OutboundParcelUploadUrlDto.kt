/*
 * Pairs an outbound parcel ID with one upload URL for its barcode photo and one for its parcel
 * photo.
 */
package com.galvito.api.dto.outbound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are PascalCase, set by SerialName rather than the property names.
 */
@Serializable
data class OutboundParcelUploadUrlDto(
    @SerialName("OutboundParcelId")
    val outboundParcelId: String,
    @SerialName("BarcodePhotoUploadUrl")
    val barcodePhotoUploadUrl: String,
    @SerialName("ParcelPhotoUploadUrl")
    val parcelPhotoUploadUrl: String
)
