/*
 * Carries a list of tenant IDs as JSON under the key TenantIds.
 */
package com.galvito.api.dto.tenants

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TenantDeletionSyncDto(
    @SerialName("TenantIds")
    val tenantIds: List<String>,
)
