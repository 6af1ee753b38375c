/*
 * Room converters that store a LocalDateTime as milliseconds through the UTC helpers in DateUtils
 * and rebuild the date from the stored number on read.
 */
package galvito.android.data.entities.converters

import androidx.room.TypeConverter
import galvito.android.utils.DateUtils
import org.threeten.bp.LocalDateTime

object DateTimeConverters {

    @TypeConverter
    @JvmStatic
    fun toLong(date: LocalDateTime?): Long? = DateUtils.toMillisUtc(date)

    @TypeConverter
    @JvmStatic
    fun toDate(millis: Long?): LocalDateTime? {
        // A null column returns null without reaching DateUtils.
        return if (millis == null) {
            null
        } else {
            DateUtils.toDateFormattedUtc(millis)
        }
    }
}
