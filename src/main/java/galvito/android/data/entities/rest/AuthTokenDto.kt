/*
 * Holds a token response whose snake_case JSON keys Gson maps to these camelCase properties, with
 * expires_in read as an Int.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName

data class AuthTokenDto(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("expires_in")
    val expiresIn: Int
)
