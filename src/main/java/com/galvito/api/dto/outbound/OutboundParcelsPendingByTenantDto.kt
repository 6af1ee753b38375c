/*
 * Groups pending outbound parcels by tenant for kotlinx serialization.
 */
package com.galvito.api.dto.outbound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The parcels list is encoded as a nested JSON array.
 */
@Serializable
data class OutboundParcelsPendingByTenantDto(
    @SerialName("TenantId")
    val tenantId: String,
    @SerialName("TenantName")
    val tenantName: String,
    @SerialName("Parcels")
    val parcels: List<OutboundParcelPendingForTenantDto>,
)
