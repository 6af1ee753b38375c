/*
 * Carries one user search result read from JSON, where FirstName and LastName may be null but Id,
 * Email and Type are declared non-null.
 */
package galvito.android.data.entities.rest.users

import com.google.gson.annotations.SerializedName

import galvito.android.data.entities.rest.UserType

data class UserSearchDto (
    @SerializedName("Id") val id: String,
    @SerializedName("FirstName") val firstName: String?,
    @SerializedName("LastName") val lastName: String?,
    @SerializedName("Email") val email: String,
    @SerializedName("Type") val type: UserType
)
