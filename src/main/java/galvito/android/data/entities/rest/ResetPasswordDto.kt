/*
 * Bundles a user id, token and password into one JSON object keyed UserId, Token and Password.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName

data class ResetPasswordDto(
        @SerializedName("UserId") val userId: String,
        @SerializedName("Token") val token: String,
        @SerializedName("Password") val password: String
)
