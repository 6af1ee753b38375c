/*
 * Serializable request body pairing a recipient id with an identifier, written under the keys
 * RecipientId and Identifier.
 */
package com.galvito.api.dto.parcels.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParcelDuplicationCheckPayloadDto(
    @SerialName("RecipientId")
    val recipientId: String,
    @SerialName("Identifier")
    val identifier: String
)
