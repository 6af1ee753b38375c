/*
 * Holds a flat account snapshot built from a UserEntity together with a development id and name
 * that the caller supplies.
 */
package galvito.android.modules.account.viewmodel

import com.galvito.database.entities.user.UserEntity
import com.galvito.database.entities.user.UserTypeEntity
import java.time.Instant

data class ManageAccountModel(
    val firstName: String,
    val lastName: String,
    val email: String,
    val developmentId: Int,
    val developmentName: String,
    val userType: UserTypeEntity,
    val recordModified: Instant,
){
    companion object {
        /**
         * Null first or last names become empty strings, so the model's name fields are never
         * null. Email, user type and recordModified are taken as they are.
         */
        fun mapToModel(userEntity: UserEntity, developmentId: Int, developmentName: String): ManageAccountModel {
            return ManageAccountModel(
                userEntity.firstName ?: "",
                userEntity.lastName ?: "",
                userEntity.email,
                developmentId,
                developmentName,
                userEntity.type,
                userEntity.recordModified
            )
        }
    }
}
