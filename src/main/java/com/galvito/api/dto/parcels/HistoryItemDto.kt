package com.galvito.api.dto.parcels

import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class HistoryItemDto(
    @SerialName("Status") val status: ParcelStateDto,
    @SerialName("Timestamp") @Serializable(with = InstantSerializer::class) val timestamp: Instant?,
    @SerialName("IsActive") val isActive: Boolean,
    @SerialName("Mailroom") val mailroom: String?,
    @SerialName("UserName") val username: String?,
    @SerialName("TenantName") val tenantName: String?,
    @SerialName("TenantLocation") val tenantLocation: String?,
    @SerialName("Data") val data: ParcelHistoryEventDataDto?
)
