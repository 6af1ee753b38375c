/*
 * Carries a user's current and new password as a serializable object with PascalCase JSON keys.
 */
package com.galvito.api.dto.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordDto(
    @SerialName("CurrentPassword")
    val currentPassword: String,
    @SerialName("NewPassword")
    val newPassword: String
)
