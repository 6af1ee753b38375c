/*
 * Room converters that store LocalDateTime and Instant as Long millisecond values and back,
 * passing null through in both directions. LocalDateTime goes through DateUtils extension
 * functions, while Instant uses epoch milliseconds directly.
 */
package com.galvito.database.converter

import androidx.room.TypeConverter
import com.galvito.sync.date.DateUtils
import java.time.Instant
import java.time.LocalDateTime

object DateTimeConverters {

    @TypeConverter
    @JvmStatic
    fun toLong(date: LocalDateTime?): Long? {
        return with(DateUtils) { date?.toMillisUtc() }
    }

    @TypeConverter
    @JvmStatic
    fun toDate(millis: Long?): LocalDateTime? {
        return with(DateUtils) { millis?.toLocalDateTime() }
    }

    @TypeConverter
    @JvmStatic
    fun instantToLong(date: Instant?): Long? {
        // Precision below a millisecond is dropped, so an Instant with extra nanoseconds does not
        // round-trip exactly.
        return date?.run { toEpochMilli() }
    }

    @TypeConverter
    @JvmStatic
    fun longToInstant(millis: Long?): Instant? {
        return millis?.run { Instant.ofEpochMilli(millis) }
    }
}
