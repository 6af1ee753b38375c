package com.galvito.api.dto.users

/**
 * User type as the API sends it: an integer code. Codes with no constant read as UNKNOWN.
 */
enum class UserTypeDtoBase(val value: Int) {
    NORMAL(0),
    ADMIN(1),
    OWNER(2),
    DEBUG(3),
    BASIC(4),
    UNKNOWN(-1);

    companion object {
        private val map: Map<Int, UserTypeDtoBase> = entries.associateBy(UserTypeDtoBase::value)

        fun get(type: Int): UserTypeDtoBase = map[type] ?: UNKNOWN
    }
}
