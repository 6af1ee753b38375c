/*
 * Carries one user record exchanged with the REST API through Gson; Password, FirstName and
 * LastName may be null, and the rest are declared non-null.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * developmentID is the only var, so it can be reassigned on an existing instance.
 */
data class UserDto(
    @SerializedName("Id")
    val id: String,
    @SerializedName("Email")
    val email: String,
    @SerializedName("Password")
    val password: String?,
    @SerializedName("FirstName")
    val firstName: String?,
    @SerializedName("LastName")
    val lastName: String?,
    @SerializedName("Type")
    val type: UserType,
    @SerializedName("DevelopmentId")
    var developmentID: Int,
    @SerializedName("RecordModified")
    val recordModified: LocalDateTime
)
