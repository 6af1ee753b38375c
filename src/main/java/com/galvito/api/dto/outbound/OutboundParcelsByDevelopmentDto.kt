/*
 * Holds one courier's parcel count as a record that kotlinx can serialize.
 */
package com.galvito.api.dto.outbound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps each property to a capitalized JSON key.
 */
@Serializable
data class OutboundParcelsByDevelopmentDto(
    @SerialName("CourierId")
    val courierId: Int,
    @SerialName("CourierName")
    val courierName: String,
    @SerialName("ParcelsCount")
    val parcelsCount: Int,
)
