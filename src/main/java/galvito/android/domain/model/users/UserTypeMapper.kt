/*
 * Translates user roles one to one between the domain enum and the database enum, so a round trip
 * in either direction returns the same constant.
 */
package galvito.android.domain.model.users

import com.galvito.database.entities.user.UserTypeEntity
import com.galvito.mobile_utils.mapper.Mapper

object UserTypeMapper : Mapper<UserTypeModel, UserTypeEntity> {

    /**
     * The when has no else branch, so adding a constant to UserTypeModel stops compilation until a
     * branch is added here.
     */
    override fun mapToSource(target: UserTypeModel): UserTypeEntity =
        when (target) {
            UserTypeModel.NORMAL -> UserTypeEntity.NORMAL
            UserTypeModel.ADMIN -> UserTypeEntity.ADMIN
            UserTypeModel.OWNER -> UserTypeEntity.OWNER
            UserTypeModel.DEBUG -> UserTypeEntity.DEBUG
            UserTypeModel.BASIC -> UserTypeEntity.BASIC
            UserTypeModel.UNKNOWN -> UserTypeEntity.UNKNOWN
        }

    /**
     * In the same way, a new UserTypeEntity constant needs a branch here before the code compiles.
     */
    override fun mapToTarget(source: UserTypeEntity): UserTypeModel =
        when (source) {
            UserTypeEntity.NORMAL -> UserTypeModel.NORMAL
            UserTypeEntity.ADMIN -> UserTypeModel.ADMIN
            UserTypeEntity.OWNER -> UserTypeModel.OWNER
            UserTypeEntity.DEBUG -> UserTypeModel.DEBUG
            UserTypeEntity.BASIC -> UserTypeModel.BASIC
            UserTypeEntity.UNKNOWN -> UserTypeModel.UNKNOWN
        }
}
