package com.galvito.api.dto.move

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Held parcel count for one dropoff location. Parcels held without a dropoff location come as one
 * entry with a null id and name.
 */
@Serializable
data class MoveHeldDropoffDto(
    @SerialName("DropoffLocationId") val dropoffLocationId: String?,
    @SerialName("DropoffLocation") val dropoffLocation: String?,
    @SerialName("ParcelCount") val parcelCount: Int,
)
