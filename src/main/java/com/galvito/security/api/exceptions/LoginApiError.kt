/*
 * Serializable error body carrying one error code string, with INVALID_GRANT as a known value.
 */
package com.galvito.security.api.exceptions

import kotlinx.serialization.Serializable

@Serializable
data class LoginApiError(val error: String) {
    companion object {
        const val INVALID_GRANT: String = "invalid_grant"
    }
}
