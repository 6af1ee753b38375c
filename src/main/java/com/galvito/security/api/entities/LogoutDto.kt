/*
 * Logout payload whose redirect URL is nullable and so may be absent.
 */
package com.galvito.security.api.entities

import kotlinx.serialization.Serializable

@Serializable
data class LogoutDto(
    val redirectUrl: String?
)
