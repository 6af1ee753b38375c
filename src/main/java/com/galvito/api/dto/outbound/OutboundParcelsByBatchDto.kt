/*
 * Summarizes one batch of outbound parcels as a serializable record: batch ID, tenant name, parcel
 * count and last update time.
 */
package com.galvito.api.dto.outbound

import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only lastUpdated goes through InstantSerializer; every key is PascalCase via SerialName.
 */
@Serializable
data class OutboundParcelsByBatchDto(
    @SerialName("BatchId")
    val batchId: String,
    @SerialName("TenantName")
    val tenantName: String,
    @SerialName("ParcelsCount")
    val parcelsCount: Int,
    @SerialName("LastUpdated")
    @Serializable(with = InstantSerializer::class)
    val lastUpdated: Instant
)
