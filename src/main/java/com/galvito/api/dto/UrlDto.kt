package com.galvito.api.dto

import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Simple wrapper for a URL and the instant it expires.
 */
@Serializable
data class UrlDto(
    @SerialName("Url")
    val url: String,

    @SerialName("Expiration")
    @Serializable(with = InstantSerializer::class)
    val expiration: Instant
)
