/*
 * Converts between LocalDateTime values read as UTC wall-clock time, epoch milliseconds and text
 * in fixed patterns, and measures gaps between two such values. Display methods first shift a
 * value from UTC to the device's default zone, then format it. Zones and locale-bound formatters
 * are captured once, when the object is first used, so later system zone or locale changes are not
 * seen.
 */
package galvito.android.utils

import java.util.Locale

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

object DateUtils {
    private val zoneUtc = ZoneId.of("UTC")
    private val localZoneID = ZoneId.systemDefault()
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
    private val ukDateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")
    private val shortDateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy").withLocale(
        Locale.getDefault()
    )
    private val localDateFormatter =
        DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(
            Locale.getDefault()
        )
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Formatting with the millisecond pattern and parsing back truncates the current time to whole
     * milliseconds.
     */
    val currentUtcDate get() = toDateFormattedUtc(LocalDateTime.now(zoneUtc).format(dateFormatter).toString())!!

    /**
     * Same round trip, but it holds the device's wall-clock time, because the UTC step in the
     * parser leaves the fields unchanged.
     */
    val localDate get() = toDateFormattedUtc(LocalDateTime.now(localZoneID).format(dateFormatter).toString())!!

    fun toMillisUtc(date: LocalDateTime?) = date?.toInstant(ZoneOffset.UTC)?.toEpochMilli()

    fun toDateFormattedUtc(millis: Long): LocalDateTime = LocalDateTime.ofInstant(
        Instant.ofEpochMilli(millis),
        zoneUtc
    )

    /**
     * Pinning to UTC and taking the local part returns the parsed fields as they are; text not
     * matching the pattern throws DateTimeParseException.
     */
    fun toDateFormattedUtc(date: String?): LocalDateTime? {
        return if (date == null) null else LocalDateTime.parse(
            date,
            dateFormatter
        ).atZone(zoneUtc).toLocalDateTime()
    }

    fun toDateFormattedUnformattedUtc(date: String?) = if (date == null) null else LocalDateTime.parse(date).atZone(zoneUtc).toLocalDateTime()

    fun toDateUtc(date: String?) = if (date == null) null else LocalDateTime.parse(date).atZone(zoneUtc).toLocalDateTime()

    fun dateToStringShort(date: LocalDateTime) = date.format(shortDateFormatter)

    /**
     * Reads the value as UTC and returns the same instant in the device zone, so 12:00 becomes
     * 14:00 in a UTC+2 zone.
     */
    fun dateToLocalDate(date: LocalDateTime?) = date?.atZone(zoneUtc)?.withZoneSameInstant(localZoneID)

    fun dateTimeToString(date: LocalDateTime) = (dateToLocalDate(date)!!.format(ukDateFormatter))

    fun dateToString(date: LocalDateTime) = date.atZone(zoneUtc).format(dateFormatter)

    fun dateToLocal(date: LocalDateTime?) = dateToLocalDate(date)?.format(localDateFormatter)

    fun dateToTime(date: LocalDateTime?) = dateToLocalDate(date)?.format(timeFormatter)

    /**
     * Whole days truncated toward zero: 47 hours gives 1, and an end before the start gives a
     * negative count.
     */
    fun getDayDifference(startDate: LocalDateTime, endDate: LocalDateTime): Int {
        return (Duration.between(
            startDate,
            endDate
        ).toDays()).toInt()
    }

    fun getMinuteDifference(startDate: LocalDateTime, endDate: LocalDateTime): Int {
        return Duration.between(startDate, endDate).toMinutes().toInt()
    }


    fun getMilliDifference(startDate: LocalDateTime, endDate: LocalDateTime): Long {
        return Duration.between(startDate, endDate).toMillis()
    }

    fun createDate(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0) = LocalDateTime.of(year, month, day, hour, minute)
}
