/*
 * Holds one development record for JSON exchange, mapping its Pascal-case keys to Kotlin
 * properties through SerialName, while RecordModified is read and written as an Instant by the
 * custom InstantSerializer.
 */
package com.galvito.api.dto

import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two address lines, Postcode, City and Country accept null; every other value must be
 * non-null.
 */
@Serializable
data class DevelopmentDto(
    @SerialName("Id") val id: Int,
    @SerialName("BuildingName") val buildingName: String,
    @SerialName("ClientId") val clientId: Int,
    @SerialName("AddressLine1") val addressLine1: String?,
    @SerialName("AddressLine2") val addressLine2: String?,
    @SerialName("Postcode") val postcode: String?,
    @SerialName("City") val city: String?,
    @SerialName("Country") val country: String?,
    @SerialName("RecordModified") @Serializable(with = InstantSerializer::class) val recordModified: Instant,
)
