/*
 * Serializable payload pairing parcel ids with an integer destination under capitalized JSON keys.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MoveParcelsDto(
    @SerialName("ParcelIds") val parcelIds: List<String>,
    @SerialName("Destination") val destination: Int,
)
