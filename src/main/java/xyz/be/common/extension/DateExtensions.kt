/*
 * Formats epoch-millis values into display strings, parses ISO 8601 UTC strings back into epoch
 * millis, and turns parsed times into minute counts and localized day/hour/minute labels. Every
 * duration helper parses through parseDateTimeIso8601. That function yields 0 for null or
 * unparsable input, so 0 acts as the missing-time value throughout. Durations compare a parsed
 * time with getCurrentTimeInMillis and cut the difference to whole minutes with
 * getMinutesBetweenDates, and getDateTimeFromMinutes then renders the count. Each call builds its
 * own SimpleDateFormat, so no formatter instance is shared between threads.
 */
package xyz.be.common.extension

import android.content.Context
import android.text.format.DateUtils
import xyz.be.common.R
import xyz.be.common.utils.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.max

const val DATE_FORMAT_2 = "dd/MM/yyyy"
/**
 * Formats in the device default time zone and locale; a malformed pattern makes the
 * SimpleDateFormat constructor throw IllegalArgumentException.
 */
fun Long.formatDateFromTimeStamp(pattern: String): String? {
    val date = Date(this)
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

/**
 * Zero and negative values render as an empty string, as in every formatScheduled helper; other
 * values use the device time zone, giving day/month followed by hours:minutes.
 */
fun Long.formatScheduledFor(): String {
    return if (this > 0) SimpleDateFormat("dd/MM, HH:mm", Locale.getDefault()).format(Date(this)) else ""
}

fun Long.formatScheduledForSub(): String {
    return if (this > 0) SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(this)) else ""
}

fun Long.formatScheduledFrom(): String {
    return if (this > 0) SimpleDateFormat("dd/MM, HH:mm", Locale.getDefault()).format(Date(this)) else ""
}

fun Long.formatScheduledTo(): String {
    return if (this > 0) SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(this)) else ""
}

/**
 * The vertical bar is not a pattern letter, so SimpleDateFormat copies " | " through as plain text
 * between the date and the time.
 */
fun Long.formatScheduledFood(): String {
    return if (this > 0) SimpleDateFormat("dd/MM | HH:mm", Locale.getDefault()).format(Date(this)) else ""
}

/**
 * Same fields as formatScheduledFor in reverse order, with the time first and day/month second.
 */
fun Long.formatScheduledPickUp(): String {
    return if (this > 0) SimpleDateFormat("HH:mm, dd/MM", Locale.getDefault()).format(Date(this)) else ""
}

/**
 * Minutes elapsed since [pickUpDateTime]; 0 when it is missing, unparsable or not yet reached.
 */
fun getActualDurationCount(pickUpDateTime: String?): Long {
    val cUTCLong = getCurrentTimeInMillis()
    val pickUpMillis = pickUpDateTime.parseDateTimeIso8601()
    // Either value being 0 means the pick-up time was missing or unparsable, so no duration is
    // computed.
    return if (cUTCLong != 0L && pickUpMillis != 0L) {
        val actualWaitingTime = getMinutesBetweenDates(startDate = pickUpMillis, endDate = cUTCLong)
        // A pick-up time still in the future gives a negative count, e.g. 10 minutes ahead gives
        // -10, which is clamped to 0.
        return if (actualWaitingTime > 0) actualWaitingTime else 0
    } else {
        0
    }
}

/**
 * Counts the waiting time in minutes since [time].
 */
fun getActualWaitingTime(time: String?): Long {
    val cUTCLong = getCurrentTimeInMillis()
    // Truncates to whole minutes, so a time 90 seconds ago gives 1.
    return getMinutesBetweenDates(startDate = time.parseDateTimeIso8601(), endDate = cUTCLong)
}


/**
 * Minutes between [startDate] and [endDate], at least 1.
 */
fun getExpiredHomeDispatch(startDate: String?, endDate: String?): Long {
    val endMillis = endDate.parseDateTimeIso8601()
    val startMillis = startDate.parseDateTimeIso8601()
    val diff = endMillis - startMillis
    // Raising the difference to at least one minute before dividing keeps the result at 1 or more.
    // For example, 150000 ms gives 2, while 20000 ms gives 1. A negative difference also gives 1,
    // such as an end before the start or an unparsable end read as 0.
    return max(diff, DateUtils.MINUTE_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS
}

fun getMinutesBetweenDates(startDate: Long, endDate: Long): Long {
    val diff = endDate - startDate
    // Integer division truncates toward zero, so 119999 ms gives 1 and -90000 ms gives -1 rather
    // than -2.
    return diff / DateUtils.MINUTE_IN_MILLIS
}

fun getDateTimeFromMinutes(context: Context, min: Long): String {
    // Zero short-circuits to "0" plus the minute label and skips the unit breakdown.
    if (min == 0L) return min.toString() + " " + context.getString(R.string.min)
    val MINUTES_IN_SECONDS = 60
    val totalSeconds = min * MINUTES_IN_SECONDS
    // Each unit is what remains after subtracting the larger units. For example, 1500 min is 90000
    // s, giving day 1, hours 25 - 24 = 1 and minute 1500 - 25 * 60 = 0.
    val day = TimeUnit.SECONDS.toDays(totalSeconds).toInt()
    val hours = TimeUnit.SECONDS.toHours(totalSeconds) - day * 24
    val minute = TimeUnit.SECONDS.toMinutes(totalSeconds) - (day * 24 + hours) * MINUTES_IN_SECONDS

    // Days appear only when positive, but hours appear when positive or whenever a day is shown.
    // So 1440 min renders as 1 day, 0 hours and 0 minutes, each number followed by its string
    // resource.
    return "${if (day > 0) "$day ${context.getString(R.string.day)} " else ""}" +
        "${if (hours > 0 || day > 0) "$hours ${context.getString(R.string.hour)} " else ""}$minute ${
            context.getString(
                R.string.min
            )
        }"
}

/**
 * Same breakdown and labels as getDateTimeFromMinutes, with the receiver supplying the string
 * resources.
 */
fun Context.getDateTimeFromMinute(min: Long): String {
    if (min == 0L) return min.toString() + " " + this.getString(R.string.min)
    val MINUTES_IN_SECONDS = 60
    val totalSeconds = min * MINUTES_IN_SECONDS
    val day = TimeUnit.SECONDS.toDays(totalSeconds).toInt()
    val hours = TimeUnit.SECONDS.toHours(totalSeconds) - day * 24
    val minute = TimeUnit.SECONDS.toMinutes(totalSeconds) - (day * 24 + hours) * MINUTES_IN_SECONDS

    return "${if (day > 0) "$day ${this.getString(R.string.day)} " else ""}" +
        "${if (hours > 0 || day > 0) "$hours ${this.getString(R.string.hour)} " else ""}$minute ${
            this.getString(
                R.string.min
            )
        }"
}

fun Context.getCurrentWaitingTimeBeFar(goingForthEndTime: String?): String {
    // Renders the minutes elapsed since goingForthEndTime with the day/hour/minute labels.
    return getDateTimeFromMinutes(this, getActualWaitingTime(goingForthEndTime))
}

/**
 * Wall-clock time in the device default time zone, as year-month-day hours:minutes:seconds.
 */
fun getCurrentTime(): String? {
    val currentTime = System.currentTimeMillis()
    val date = Date(currentTime)

    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return dateFormat.format(date)
}

/**
 * @return time in utc in millis
 */
fun getCurrentTimeInMillis(): Long {
    // The UTC calendar changes only the field values; timeInMillis is the same epoch count that
    // System.currentTimeMillis gives.
    val gmtCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    return gmtCal.timeInMillis
}

fun getCurrentTimeInUTC(): String? {
    val currentTime = System.currentTimeMillis()
    val date = Date(currentTime)
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    // Setting UTC here makes this text differ from getCurrentTime by the device's zone offset.
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(date)
}

fun getDiff(utilTime: String?, typeTest: Int? = 0): Long {
    val gmtCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    val date = gmtCal.time
    val currentTime = date.time
    val receiveTime = Date(utilTime.parseDateTimeIso8601()).time
    // The difference is positive while utilTime is still ahead of now, and the log line divides it
    // down to whole minutes.
    var diff = receiveTime - currentTime

    Log.e("HOME-DISPATCH", "expire for ${diff / 60 / 1000} mins")
    // A typeTest of 1 replaces the result with 10 seconds and 2 replaces it with -1; any other
    // value, null included, keeps the real difference.
    diff = when (typeTest) {
        1 -> 10 * 1000L
        2 -> -1L
        else -> {
            diff
        }
    }
    return diff
}

/**
 * Returns the time elapsed since [startDate] in millis, never negative.
 */
fun getTimeStartCountDown(startDate: String?): Long {
    val cUTCLong = getCurrentTimeInMillis()
    return Math.max(cUTCLong - startDate.parseDateTimeIso8601(), 0L)
}

fun String?.parseDateTimeIso8601(): Long {
    if (this == null)
        return 0L
    return try {
        // The pattern requires a fraction and a trailing Z. A value without fraction digits, or
        // with a numeric offset in place of Z, fails to parse and ends in the catch as 0.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault())
        // Fields are read as UTC because the Z is matched only as literal text, not as a zone.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // SimpleDateFormat reads every fraction digit as millis, so only the first three are kept.
        sdf.parse(this.replace(Regex("(?<=\\.\\d{3})\\d+"), ""))?.time ?: 0L
    } catch (e: Exception) {
        0L
    }
}

/**
 * Millis of a schedule time sent as ISO 8601 in UTC, with or without fraction; 0 when missing or
 * unparsable.
 */
fun String?.parseDateTimeSchedule(): Long {
    if (this.isNullOrEmpty()) return 0L
    // The fractional form is tried first, and the plain seconds form below is used only when that
    // attempt yields 0.
    val iso = parseDateTimeIso8601()
    if (iso != 0L) return iso
    return try {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // take(19) keeps exactly yyyy-MM-ddTHH:mm:ss and drops any fraction or suffix. An offset
        // such as +02:00 is therefore ignored and the time is still read as UTC.
        sdf.parse(this.take(19))?.time ?: 0L
    } catch (e: Exception) {
        0L
    }
}

fun Long.formatScheduledDate(): String {
    // Same day/month/year layout as DATE_FORMAT_2, in the device time zone.
    return if (this > 0) SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(this)) else ""
}

fun getCurrentTimestampInGMT(): String {
    // The quoted GMT is fixed text appended after the time, matching the zone set on the next
    // line.
    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss 'GMT'", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone("GMT")
    return dateFormat.format(Date())
}
