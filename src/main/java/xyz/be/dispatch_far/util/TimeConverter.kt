/*
 * Formats a minute count as day, hour and minute parts with localized unit labels, leaving out
 * parts that are zero.
 */
package xyz.be.dispatch_far.util

import android.content.Context
import java.util.concurrent.TimeUnit
import xyz.be.dispatch_far.R

fun getDateTimeFromMinute(context: Context, min: Long): String{
    // Zero is handled first because every part below is left out when it is zero, which would give
    // an empty string.
    if (min == 0L) return "$min ${context.getString(R.string.min)}";
    val second = min.times(60)
    val day = TimeUnit.SECONDS.toDays(second)
    val hours = TimeUnit.SECONDS.toHours(second) - day * 24
    // Example: 1500 min gives 90000 s, 1 day, 25 - 24 = 1 hour and 1500 - 25*60 = 0 minutes, so
    // only the day and hour parts print.
    val minute = TimeUnit.SECONDS.toMinutes(second) - TimeUnit.SECONDS
        .toHours(second) * 60
    return "${if (day > 0) "$day ${context.getString(R.string.day)} " else ""}" +
            "${if (hours > 0) "$hours ${context.getString(R.string.hour)} " else ""}" +
            "${if (minute > 0) "$minute ${context.getString(R.string.min)}" else ""}";
}
