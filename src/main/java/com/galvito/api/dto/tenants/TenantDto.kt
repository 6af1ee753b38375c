/*
 * Carries one tenant record through kotlinx.serialization JSON, mapping each Kotlin property to a
 * PascalCase wire key such as "FirstName". Only id, firstName, lastName and developmentID reject
 * null; every other field may hold null.
 */
package com.galvito.api.dto.tenants

import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No constructor parameter has a default, so every key is expected in the input. recordModified is
 * encoded and decoded by InstantSerializer because java.time.Instant has no built-in serializer.
 * phone, isTransient and recordModified are var and can be reassigned after decoding.
 */
@Serializable
data class TenantDto(
    @SerialName("Id") val id: String,
    @SerialName("FirstName") val firstName: String,
    @SerialName("LastName") val lastName: String,
    @SerialName("Alias") val alias: String?,
    @SerialName("Type") val type: TenantTypeDto?,
    @SerialName("Email") val email: String?,
    @SerialName("AdditionalEmails") val additionalEmails: List<String>?,
    @SerialName("Phone") var phone: String?,
    @SerialName("DevelopmentId") val developmentID: Int,
    @SerialName("DevelopmentIds") val developmentIds: List<Int>?,
    @SerialName("Room") val room: String?,
    @SerialName("DropoffLocation") val dropoffLocation: String?,
    @SerialName("AddressLine1") val addressLine1: String?,
    @SerialName("AddressLine2") val addressLine2: String?,
    @SerialName("City") val city: String?,
    @SerialName("Postcode") val postcode: String?,
    @SerialName("Country") val country: String?,
    @SerialName("NotificationOptions") val notificationOptions: Int?,
    @SerialName("IsTransient") var isTransient: Boolean?,
    @SerialName("RecordModified") @Serializable(with = InstantSerializer::class) var recordModified: Instant?,
)
