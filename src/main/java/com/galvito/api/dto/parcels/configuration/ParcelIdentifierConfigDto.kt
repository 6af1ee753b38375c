/*
 * Serializes identifier counter configuration with kotlinx.serialization, mapping PascalCase JSON
 * keys onto fields; only id may be null.
 */
package com.galvito.api.dto.parcels.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParcelIdentifierConfigDto(
    @SerialName("Id") val id: String?,
    @SerialName("CurrentValue") val currentValue: Int,
    @SerialName("MaxValue") val maxValue: Int,
    @SerialName("Enabled") val enabled: Boolean
)
