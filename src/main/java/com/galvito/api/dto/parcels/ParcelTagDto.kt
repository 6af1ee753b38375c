/*
 * Serializes a parcel tag under capitalised JSON keys; no field has a default, and the id is a
 * string, unlike a parcel size's integer id.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParcelTagDto(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String,
    @SerialName("ColourHex") val colourHex: String,
    @SerialName("DevelopmentId") val developmentId: Int?,
    @SerialName("Enabled") val enabled: Boolean,
)
