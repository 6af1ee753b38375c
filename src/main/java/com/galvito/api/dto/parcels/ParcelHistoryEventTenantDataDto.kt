/*
 * Holds a tenant change for a parcel history event as before-and-after pairs of id, optional
 * second id, name and location, read from capitalized JSON keys.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two Id2 fields accept null; the other six must be present as strings when decoding.
 */
@Serializable
data class ParcelHistoryEventTenantDataDto(
    @SerialName("PreviousId")
    val previousId: String,
    @SerialName("PreviousId2")
    val previousId2: String?,
    @SerialName("PreviousName")
    val previousName: String,
    @SerialName("PreviousLocation")
    val previousLocation: String,
    @SerialName("CurrentId")
    val currentId: String,
    @SerialName("CurrentId2")
    val currentId2: String?,
    @SerialName("CurrentName")
    val currentName: String,
    @SerialName("CurrentLocation")
    val currentLocation: String,
)
