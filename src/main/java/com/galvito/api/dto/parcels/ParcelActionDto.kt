/*
 * Serializable record of one parcel operation with its destination and timestamp, under
 * capitalized JSON keys.
 */
package com.galvito.api.dto.parcels

import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParcelActionDto(
    @SerialName("Operation") val operation: ParcelOperationDto,
    @SerialName("Destination") val destination: Int,
    @SerialName("Timestamp") @Serializable(with = InstantSerializer::class) val timestamp: Instant,
    @SerialName("CurrentDevelopment") val currentDevelopment: Int?,
)
