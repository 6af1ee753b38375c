/*
 * Carries SMTP settings read through Gson; every property is nullable, so callers must cope with a
 * missing server, port, credentials or security mode.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName

data class SmtpConfigurationDto(
    @SerializedName("Server")
    val sever: String?,
    @SerializedName("Port")
    val port: Int?,
    @SerializedName("Username")
    val username: String?,
    @SerializedName("Password")
    val password: String?,
    @SerializedName("Security")
    val security: SmtpSecurity?,
)
