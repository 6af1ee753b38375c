/*
 * Lists the user roles, each tied to an integer code, with a lookup from code back to role.
 */
package com.galvito.database.entities.user

import com.galvito.database.base.DatabaseEntity

enum class UserTypeEntity(val value: Int) : DatabaseEntity {
    NORMAL(0),
    ADMIN(1),
    OWNER(2),
    DEBUG(3),
    BASIC(4),
    UNKNOWN(-1);

    companion object {
        private val map: Map<Int, UserTypeEntity> = values().associateBy(UserTypeEntity::value)
        /**
         * Any code with no matching role, such as 7, gives UNKNOWN, as -1 does.
         */
        fun get(type: Int): UserTypeEntity = map[type] ?: UNKNOWN
    }
}
