/*
 * Carries the current and new password under PascalCase JSON keys set by SerializedName.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName

data class ChangePasswordDto(
    @SerializedName("CurrentPassword")
    val currentPassword: String,
    @SerializedName("NewPassword")
    val newPassword: String
)
