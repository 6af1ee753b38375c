/*
 * Carries login credentials; SerialName maps the fields to the capitalized keys Email and
 * Password.
 */
package com.galvito.security.api.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginDto(
    @SerialName("Email")
    val email: String,
    @SerialName("Password")
    val password: String
)
