/*
 * Maps the SMTP security codes "0", "1" and "2" to constants through Gson.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName

enum class SmtpSecurity {
    @SerializedName("0")
    NONE,
    @SerializedName("1")
    SSL,
    @SerializedName("2")
    TLS
}
