/*
 * Serializable pair of email hash strings, bound to the PascalCase JSON keys HashedEmail and
 * DoubleHashedEmail; both are required.
 */
package com.galvito.api.dto.global

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserServerResolveRequestDto(
    @SerialName("HashedEmail")
    val hashedEmail: String,
    @SerialName("DoubleHashedEmail")
    val doubleHashedEmail: String,
)
