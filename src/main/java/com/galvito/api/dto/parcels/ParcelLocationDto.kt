/*
 * Holds one parcel location for kotlinx.serialization, mapping capitalized serialized keys to
 * Kotlin properties.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * PublicId and DevelopmentId may be null; every other key must be present.
 */
@Serializable
data class ParcelLocationDto(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String,
    @SerialName("PublicId") val publicId: String?,
    @SerialName("DevelopmentId") val developmentId: Int?,
    @SerialName("Enabled") val isEnabled: Boolean
)
