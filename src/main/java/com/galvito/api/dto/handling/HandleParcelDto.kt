/*
 * Serializable body holding a list of parcel IDs under the JSON key ParcelIds.
 */
package com.galvito.api.dto.handling

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HandleParcelDto(
    @SerialName("ParcelIds") val parcelIds: List<String>,
)
