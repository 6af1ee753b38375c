/*
 * Models a drop-off location as JSON, binding each property to a PascalCase key.
 */
package com.galvito.api.dto.tenants

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only publicId accepts a JSON null; the other fields need non-null values.
 */
@Serializable
data class DropoffLocationDto(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String,
    @SerialName("PublicId") val publicId: String?,
    @SerialName("Enabled") val enabled: Boolean,
    @SerialName("IsPermanent") val isPermanent: Boolean,
    @SerialName("ClientId") val clientId: Int,
)
