/*
 * Enumerates fixed waiting durations in minutes, from 10 up to 4320 (three days), and maps a
 * minute count back to its Vietnamese label.
 */
package xyz.be.model

import kotlin.jvm.JvmStatic

enum class WaitingTimeValue(val value: Long) {
    WAITING_10_MINS(10),
    WAITING_30_MINS(30),
    WAITING_1_HOUR(60),
    WAITING_2_HOURS(120),
    WAITING_4_HOURS(240),
    WAITING_8_HOURS(480),
    WAITING_1_DAY(1440),
    WAITING_2_DAYS(2880),
    WAITING_3_DAYS(4320);

    companion object {
        /**
         * Makes the lookup callable as a static method from Java.
         */
        @JvmStatic
        fun valueOf(value: Long?): String {
            // Matches on the Long itself, so null or an unlisted count such as 45 returns an empty
            // string.
            return when (value) {
                WAITING_10_MINS.value -> "10 phút"
                WAITING_30_MINS.value -> "30 phút"
                WAITING_1_HOUR.value -> "1 giờ"
                WAITING_2_HOURS.value -> "2 giờ"
                WAITING_4_HOURS.value -> "4 giờ"
                WAITING_8_HOURS.value -> "8 giờ"
                WAITING_1_DAY.value -> "1 ngày"
                WAITING_2_DAYS.value -> "2 ngày"
                WAITING_3_DAYS.value -> "3 ngày"
                else -> ""
            }
        }

    }
}
