/*
 * Serializes an entity id together with its refresh token, under the capitalized keys EntityId and
 * RefreshToken.
 */
package com.galvito.security.api.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenDto(
    @SerialName("EntityId") val entityId: String,
    @SerialName("RefreshToken") val refreshToken: String
)
