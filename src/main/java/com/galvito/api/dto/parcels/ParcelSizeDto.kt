/*
 * Serializes a parcel size under capitalised JSON keys; only id has a default (null), so only id
 * may be left out of the input.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParcelSizeDto(
    @SerialName("Id") val id: Int? = null,
    @SerialName("Name") val name: String,
    @SerialName("ClientId") val clientId: Int?,
)
