/*
 * Room converters that map UserTypeEntity to fixed int codes 0 to 4 and back, passing null
 * straight through in both directions.
 */
package com.galvito.database.converter

import androidx.room.TypeConverter
import com.galvito.database.entities.user.UserTypeEntity

object UserTypeConverters {
    @TypeConverter
    @JvmStatic
    fun userTypeToInt(type: UserTypeEntity?): Int? = when (type) {
        UserTypeEntity.NORMAL -> 0
        UserTypeEntity.ADMIN -> 1
        UserTypeEntity.OWNER -> 2
        UserTypeEntity.DEBUG -> 3
        UserTypeEntity.BASIC -> 4
        null -> null
        // Any other type is stored with the same value as BASIC
        else -> 4
    }

    @TypeConverter
    @JvmStatic
    fun toUserType(value: Int?): UserTypeEntity? = when (value) {
        0 -> UserTypeEntity.NORMAL
        1 -> UserTypeEntity.ADMIN
        2 -> UserTypeEntity.OWNER
        3 -> UserTypeEntity.DEBUG
        4 -> UserTypeEntity.BASIC
        null -> null
        else -> UserTypeEntity.UNKNOWN
    }
}
