/*
 * Serializable auth token payload, where the JSON key "expires" maps to expiresIn and is converted
 * to an Instant by InstantSerializer.
 */
package com.galvito.security.api.entities

import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthTokenDto(
    val accessToken: String,
    val refreshToken: String,
    val entityId: String,
    val entityType: String,
    @SerialName("expires")
    @Serializable(with = InstantSerializer::class)
    val expiresIn: Instant
)
