/*
 * Holds four optional image URLs for a parcel, read from JSON.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key AdditionalImage maps to captureUrl.
 */
@Serializable
class ParcelImagesDto(
    @SerialName("OcrImage")
    val ocrUrl: String?,
    @SerialName("BarcodeImage")
    val barcodeUrl: String?,
    @SerialName("AdditionalImage")
    val captureUrl: String?,
    @SerialName("PreviewImage")
    val previewUrl: String?
)
