/*
 * Decodes one parcel tag option from JSON, mapping the keys Id, Name, ColourHex and Enabled onto
 * differently named Kotlin properties.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParcelTagOptionDto(
    @SerialName("Id") val value: Int,
    @SerialName("Name") val label: String,
    @SerialName("ColourHex") val color: String,
    @SerialName("Enabled") val enabled: Boolean,
)
