/*
 * Wraps a single email address, serialized under the capitalized key Email.
 */
package com.galvito.security.api.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserEmailDto(
    @SerialName("Email") val email: String
)
