/*
 * Holds one scanning-time record exchanged through kotlinx.serialization, mapping PascalCase wire
 * keys to Kotlin properties and encoding the start instant with InstantSerializer.
 */
package com.galvito.api.dto

import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the eight keys is missing; Tenants and
 * Parcels must also fit in a Short.
 */
@Serializable
data class ScanningTimeDto(
    @SerialName("Id")
    val id: String,

    @SerialName("UserId")
    val userId: String,

    @SerialName("DevelopmentId")
    val developmentId: Int,

    @SerialName("TotalTime")
    val totalTime: Long,

    @SerialName("Tenants")
    val tenants: Short,

    @SerialName("Parcels")
    val parcels: Short,

    @SerialName("OperationType")
    val operationType: Int,

    @SerialName("StartTime")
    @Serializable(with = InstantSerializer::class)
    val startTime: Instant,
)
