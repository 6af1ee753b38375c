/*
 * Serializable result holding a single boolean decoded from the IsDuplicate key.
 */
package com.galvito.api.dto.parcels.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParcelDuplicationCheckResultDto(
    @SerialName("IsDuplicate")
    val isDuplicate: Boolean
)
