/*
 * Carries one privacy record: its id, its tenant id and a signature, each read as a string.
 */
package com.galvito.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrivacyEntryDto(
    @SerialName("Id") val id: String,
    @SerialName("TenantId") val tenantID: String,
    @SerialName("Signature") val signature: String,
)
