/*
 * Models a sender record for kotlinx.serialization, mapping PascalCase JSON keys such as
 * "ClientId" onto camelCase properties.
 */
package com.galvito.api.dto.parcels

import com.galvito.api.serializer.ExternalSenderCountrySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present when decoding; only id, clientId and
 * name must be non-null, and country is read and written through ExternalSenderCountrySerializer.
 */
@Serializable
data class ExternalSenderDto(
    @SerialName("Id")
    val id: String,
    @SerialName("ClientId")
    val clientId: Int,
    @SerialName("Name")
    val name: String,
    @SerialName("Email")
    val email: String?,
    @SerialName("AddressLine1")
    val addressLineOne: String?,
    @SerialName("AddressLine2")
    val addressLineTwo: String?,
    @SerialName("State")
    val state: String?,
    @SerialName("City")
    val city: String?,
    @SerialName("Postcode")
    val postCode: String?,
    @SerialName("Country")
    @Serializable(with = ExternalSenderCountrySerializer::class)
    val country: CountryCode?,
)
