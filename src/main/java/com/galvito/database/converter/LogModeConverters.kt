/*
 * Room converters that store LogMode as its ordinal and read it back through LogMode.get, passing
 * null through both ways.
 */
package com.galvito.database.converter

import androidx.room.TypeConverter
import com.galvito.database.entities.parcel.LogMode

object LogModeConverters {

    @TypeConverter
    @JvmStatic
    fun toInt(logMode: LogMode?): Int? {
        return logMode?.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun toLogMode(scanModeValue: Int?): LogMode? {
        // The read goes through LogMode.get rather than values(), so LogMode.get decides what an
        // out-of-range number yields.
        return scanModeValue?.let { LogMode.get(it) }
    }
}
