/*
 * Carries one tenant search result, mapping capitalised JSON keys onto Kotlin property names, for
 * example DevelopmentId onto buildingId.
 */
package com.galvito.api.dto.tenants

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only lastName, alias and dropoffLocation accept null values.
 */
@Serializable
data class TenantSearchDto(
    @SerialName("TenantId")
    val id: String,
    @SerialName("DevelopmentId")
    val buildingId: Int,
    @SerialName("BuildingName")
    val buildingName: String,
    @SerialName("Text")
    val text: String,
    @SerialName("FirstName")
    val firstName: String,
    @SerialName("LastName")
    val lastName: String?,
    @SerialName("Alias")
    val alias: String?,
    @SerialName("Room")
    val room: String,
    @SerialName("DropoffLocation")
    val dropoffLocation: String?
)
