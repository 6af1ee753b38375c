/*
 * Serializable wrapper that carries the chosen authentication mode as its only field.
 */
package com.galvito.security.api.entities

import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationDataDto(
    val mode: AuthenticationModeDto
)
