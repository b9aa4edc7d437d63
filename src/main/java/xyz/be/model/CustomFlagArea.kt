/*
 * Maps the integer area codes 200, 201 and 202 to enum constants.
 */
package xyz.be.model

import kotlin.jvm.JvmStatic

enum class CustomFlagArea(val value: Int) {
    AvailableSurgeArea(200),
    UnavailableSurgeArea(201),
    TimeRangeInvalid(202)
    ;

    companion object {
        @JvmStatic
        fun valueOf(value: Int): CustomFlagArea {
            // Searches the constants in order; an unmatched code such as 203 makes first throw
            // NoSuchElementException.
            return values().first {
                it.value == value
            }
        }
    }
}
