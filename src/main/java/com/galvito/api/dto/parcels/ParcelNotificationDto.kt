/*
 * Carries a parcel notification's id, name and template type for kotlinx.serialization under
 * capitalized keys.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParcelNotificationDto(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String,
    @SerialName("Type") val type: TemplateTypeDto
)
