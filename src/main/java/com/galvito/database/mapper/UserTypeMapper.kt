/*
 * Pairs each user type in UserTypeDtoBase with the entity type of the same name, in both
 * directions, for NORMAL, ADMIN, OWNER, DEBUG, BASIC and UNKNOWN.
 */
package com.galvito.database.mapper

import com.galvito.api.dto.users.UserTypeDtoBase
import com.galvito.database.entities.user.UserTypeEntity
import com.galvito.mobile_utils.mapper.Mapper

object UserTypeMapper : Mapper<UserTypeEntity, UserTypeDtoBase> {
    /**
     * The when is an expression, so a case added to UserTypeDtoBase stops compilation here until
     * it is mapped. UNKNOWN is passed through as itself, not used as a fallback.
     */
    override fun mapToTarget(source: UserTypeDtoBase): UserTypeEntity {
        return when (source) {
            UserTypeDtoBase.NORMAL -> UserTypeEntity.NORMAL
            UserTypeDtoBase.ADMIN -> UserTypeEntity.ADMIN
            UserTypeDtoBase.OWNER -> UserTypeEntity.OWNER
            UserTypeDtoBase.DEBUG -> UserTypeEntity.DEBUG
            UserTypeDtoBase.BASIC -> UserTypeEntity.BASIC
            UserTypeDtoBase.UNKNOWN -> UserTypeEntity.UNKNOWN
        }
    }

    /**
     * Mirrors mapToTarget, so mapping a value to the entity and back yields the same value.
     */
    override fun mapToSource(target: UserTypeEntity): UserTypeDtoBase {
        return when (target) {
            UserTypeEntity.NORMAL -> UserTypeDtoBase.NORMAL
            UserTypeEntity.ADMIN -> UserTypeDtoBase.ADMIN
            UserTypeEntity.OWNER -> UserTypeDtoBase.OWNER
            UserTypeEntity.DEBUG -> UserTypeDtoBase.DEBUG
            UserTypeEntity.BASIC -> UserTypeDtoBase.BASIC
            UserTypeEntity.UNKNOWN -> UserTypeDtoBase.UNKNOWN
        }
    }

}
