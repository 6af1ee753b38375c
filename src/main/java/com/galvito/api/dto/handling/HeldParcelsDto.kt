/*
 * Serializable payload bundling parcel, tenant and location lists under separate JSON keys.
 */
package com.galvito.api.dto.handling

import com.galvito.api.dto.parcels.ParcelDto
import com.galvito.api.dto.parcels.ParcelLocationDto
import com.galvito.api.dto.tenants.TenantDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property locations reads and writes the JSON key MailroomLocations.
 */
@Serializable
data class HeldParcelsDto(
    @SerialName("Parcels") val parcels: List<ParcelDto>,
    @SerialName("Tenants") val tenants: List<TenantDto>,
    @SerialName("MailroomLocations") val locations: List<ParcelLocationDto>,
)
