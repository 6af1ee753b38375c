/*
 * Room converters that store a LogMode as its ordinal and read it back through LogMode.get; a null
 * value stays null in both directions.
 */
package galvito.android.data.entities.converters

import androidx.room.TypeConverter
import galvito.android.data.entities.room.entities.LogMode

object LogModeConverters {

    @TypeConverter
    @JvmStatic
    fun toInt(logMode: LogMode?): Int? = logMode?.ordinal

    @TypeConverter
    @JvmStatic
    fun toLogMode(scanModeValue: Int?) = scanModeValue?.let {
        LogMode.get(it)
    }
}
