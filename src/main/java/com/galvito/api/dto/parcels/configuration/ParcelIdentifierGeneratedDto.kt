/*
 * Carries one generated identifier, both numeric and formatted, serialized with
 * kotlinx.serialization under PascalCase keys.
 */
package com.galvito.api.dto.parcels.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParcelIdentifierGeneratedDto(
    @SerialName("Value") val value: Int,
    @SerialName("FormattedValue") val formattedValue: String
)
