/*
 * Domain user record; only lastName may be null, and type holds the domain role enum.
 */
package galvito.android.domain.model.users

import java.time.Instant

data class UserModel(
    val id: String,
    val email: String,
    val firstName: String,
    val lastName: String?,

    val type: UserTypeModel,

    val developmentID: Int,
    val recordModified: Instant
)
