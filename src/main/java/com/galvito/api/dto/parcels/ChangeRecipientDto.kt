/*
 * Serializable body holding one tenant id, stored in JSON under the key TenantId.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeRecipientDto(@SerialName("TenantId") val tenantId: String)
