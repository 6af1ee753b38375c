/*
 * Room converters that map UserType to the fixed numbers 0 to 4 through explicit tables, so stored
 * values do not follow the enum's order.
 */
package galvito.android.data.entities.converters

import androidx.room.TypeConverter
import galvito.android.data.entities.rest.UserType

object UserTypeConverters {

    @TypeConverter
    @JvmStatic
    fun userTypeToInt(type: UserType?): Int? = when (type) {
        UserType.NORMAL -> 0
        UserType.ADMIN -> 1
        UserType.OWNER -> 2
        UserType.DEBUG -> 3
        UserType.BASIC -> 4
        null -> null
        else -> 4
    }

    @TypeConverter
    @JvmStatic
    fun toUserType(value: Int?): UserType? = when (value) {
        0 -> UserType.NORMAL
        1 -> UserType.ADMIN
        2 -> UserType.OWNER
        3 -> UserType.DEBUG
        4 -> UserType.BASIC
        null -> null
        else -> UserType.UNKNOWN
    }
}
