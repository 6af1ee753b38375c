/*
 * Converts between epoch milliseconds, `Instant`, `LocalDateTime` and `ZonedDateTime`, and formats
 * them for display. `Instant` values are treated as UTC and shifted into `zoneIdLocal` before they
 * are formatted. The current time comes from `RealTime`, which `NtpService` sets up with NTP
 * servers, and falls back to the device clock. The zone and the default `Locale` are both read
 * once, when the object is first initialised.
 */
package com.galvito.sync.date

import android.annotation.SuppressLint
import ir.programmerplus.realtime.RealTime
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import timber.log.Timber

@SuppressLint("NewApi")
object DateUtils {
    val zoneIdUtc: ZoneId = ZoneId.of("UTC")
    /**
     * This is read only once, at object initialisation, so a later change to the device time zone
     * is not seen by any conversion here.
     */
    val zoneIdLocal: ZoneId = ZoneId.systemDefault()

    private val formatDateWithMinutes: DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")

    private val formatLocaleDate: DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd-MM-yyyy").withLocale(Locale.getDefault())

    /**
     * This gives a localized full date with no time part, and it uses the default locale from
     * initialisation.
     */
    private val formatLocaleFull: DateTimeFormatter =
        DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(Locale.getDefault())

    private val formatMinutes: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH:mm")


    /**
     * If `RealTime` throws for any reason, the error is logged and the device clock is used, so
     * this getter never throws.
     */
    val instant: Instant
        get() = try {
            Instant.ofEpochMilli(RealTime.now().time)
        } catch (e: Throwable) {
            Timber.e(e)
            Instant.now()
        }

    /**
     * Returns null for null input. Other input is parsed by `Instant.parse`, which throws on text
     * it cannot read. The fraction checks run before the `Z` check. For example, a time ending in
     * ".5" becomes ".500Z", and one with no fraction gets ".00Z".
     */
    fun getInstant(date: String?): Instant? {
        var dateFinal: String? = null
        if (date != null) {
            val regex1 = Regex("^.*\\.\\d{1}$")
            val regex2 = Regex("^.*\\.\\d{2}$")
            val regex3 = Regex("^.*\\.\\d{3}$")

            // Pad the fraction of a second and append the UTC designator
            dateFinal = when {
                date.matches(regex1) -> "${date}00Z"
                date.matches(regex2) -> "${date}0Z"
                date.matches(regex3) -> "${date}Z"
                date.endsWith("Z") -> date
                else -> "$date.00Z"
            }
        }
        return dateFinal?.let { Instant.parse(it) }
    }

    val localDateTime: LocalDateTime
        get() = LocalDateTime.now(zoneIdLocal)

    fun getInstant(millis: Long): Instant =
        Instant.ofEpochMilli(millis)

    /**
     * The round trip through `zoneIdLocal` moves a local time that falls in a daylight-saving gap
     * later by the length of that gap.
     */
    fun getLocalDateTime(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0): LocalDateTime {
        return LocalDateTime.of(year, month, day, hour, minute)
            .atZone(zoneIdLocal)
            .toLocalDateTime()
    }

    /**
     * A null input gives a null result.
     */
    fun toLocalZone(date: Instant?): ZonedDateTime? =
        date?.atZone(zoneIdUtc)?.withZoneSameInstant(zoneIdLocal)

    fun toLocalZone(millis: Long): ZonedDateTime =
        this.getInstant(millis).atZone(zoneIdUtc).withZoneSameInstant(zoneIdLocal)


    fun Long.toLocalDateTime(): LocalDateTime =
        getInstant(this).atZone(zoneIdLocal).toLocalDateTime()

    fun Instant.toLocalDateTime(): LocalDateTime =
        this.atZone(zoneIdLocal).toLocalDateTime()

    /**
     * The wall time is read as UTC, not as local time. `toInstant` never returns null, so the
     * nullable result is never null here.
     */
    fun LocalDateTime.toMillisUtc(): Long? {
        return this.toInstant(ZoneOffset.UTC)?.toEpochMilli()
    }

    /**
     * Date difference in day
     */
    fun getDayDifference(startDate: LocalDateTime, endDate: LocalDateTime): Int {
        // `toDays` truncates toward zero, so 47 hours gives 1 and minus 47 hours gives -1. Local
        // date-times ignore daylight-saving shifts.
        val duration = java.time.Duration.between(startDate, endDate)
        return duration.toDays().toInt()
    }

    fun getDayDifference(startDate: Instant, endDate: Instant): Int {
        val duration = java.time.Duration.between(startDate, endDate)
        return duration.toDays().toInt()
    }

    fun getMilliDifference(startDate: Instant, endDate: Instant): Long {
        val duration = java.time.Duration.between(startDate, endDate)
        return duration.toMillis()
    }

    fun dateToDisplayFull(date: LocalDateTime?): String? =
        date?.format(formatLocaleFull)

    fun dateToDisplayFull(date: Instant?): String? =
        toLocalZone(date)?.format(formatLocaleFull)

    fun dateToDisplayMinutes(date: LocalDateTime?): String? =
        date?.format(formatMinutes)

    fun dateToDisplayMinutes(date: Instant?): String? =
        toLocalZone(date)?.format(formatMinutes)

    fun dateToDisplayDateMinutes(date: LocalDateTime): String =
        date.format(formatDateWithMinutes)

    fun dateToDisplayDateMinutes(date: Instant): String =
        date.atZone(zoneIdLocal).format(formatDateWithMinutes)

    fun dateToDisplayLocaleDate(date: LocalDateTime): String =
        date.format(formatLocaleDate)

    fun dateToDisplayLocaleDate(date: Instant): String =
        date.atZone(zoneIdLocal).format(formatLocaleDate)

    /**
     * The offset is taken at the synced current instant, so +05:30 becomes 19800 / 3600 = 5.5.
     */
    fun utcOffset(): Float {
        val zoneOffset = DateUtils.zoneIdLocal.rules.getOffset(DateUtils.instant)
        return zoneOffset.totalSeconds / 3600f
    }

    fun getLocalSeconds(date: Instant): Long {
        val localDate = date.toLocalDateTime()
        return localDate.toLocalDate().toEpochDay() * 86400 + localDate.toLocalTime().toSecondOfDay() +
                date
                    .atOffset(zoneIdLocal.rules.getOffset(Instant.now()))
                    .offset.totalSeconds
    }
}
