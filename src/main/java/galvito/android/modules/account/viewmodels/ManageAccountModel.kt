/*
 * Holds the account fields the manage-account screen shows, built from a stored user entity plus a
 * development name supplied separately.
 */
package galvito.android.modules.account.viewmodels

import galvito.android.data.entities.rest.UserType
import galvito.android.data.entities.room.entities.UserEntity
import org.threeten.bp.LocalDateTime

data class ManageAccountModel(
    val firstName: String,
    val lastName: String,
    val email: String,
    val developmentName: String,
    val userType: UserType,
    val recordModified: LocalDateTime
) {
    companion object {
        /**
         * Null first or last names become empty strings, so those fields are never null; the
         * email, type and modified time are passed through as they are.
         */
        fun mapToModel(userEntity: UserEntity, developmentName: String): ManageAccountModel {
            return ManageAccountModel(
                firstName = userEntity.firstName ?: "",
                lastName = userEntity.lastName ?: "",
                email = userEntity.email,
                developmentName = developmentName,
                userType = userEntity.type,
                recordModified = userEntity.recordModified
            )
        }
    }
}
