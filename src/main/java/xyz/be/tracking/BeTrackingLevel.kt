package xyz.be.tracking

/**
 * Priority levels for tracking events. The lower the value, the higher the priority.
 *
 * @property value The numeric value representing the event severity or priority.
 */
enum class BeTrackingLevel(val value: Int) {

    /**
     * No tracking level (NONE).
     *
     * Only NONE events will be tracked.
     */
    NONE(0),

    /**
     * Critical event severity (Level 1).
     *
     * If the event is CRITICAL, track immediately.
     */
    CRITICAL(1),

    /**
     * Error event severity (Level 2).
     *
     * Errors indicating unexpected or erroneous behaviour
     */
    ERROR(2),

    /**
     * Warning event severity (Level 3).
     *
     * Unexpected or irregular behaviours
     */
    WARNING(3),

    /**
     * Performance-related event severity (Level 4).
     *
     * Performance metrics and analysis
     */
    PERFORMANCE(4),

    /**
     * Trace event severity (Level 5).
     *
     * Trace statements or non-critical events
     */
    TRACE(5),

    /**
     * Informational event severity (Level 6).
     *
     * Informational message
     */
    INFO(6),

    /**
     * Debug level (Level 9999).
     *
     * All events will be tracked.
     */
    DEBUG(9999);

    /**
     * track() accepts an event when its value is at most the accepted level's value; with NONE
     * accepted, only NONE events pass.
     */
    companion object {
        /**
         * Returns the corresponding [BeTrackingLevel] for the given integer value.
         * If no matching level is found, returns [NONE].
         *
         * @param value The integer value to match.
         * @return The matching [BeTrackingLevel].
         */
        fun fromInt(value: Int): BeTrackingLevel {
            // Unknown values fall back to NONE, e.g. fromInt(7) returns NONE.
            return values().find { it.value == value } ?: NONE
        }
    }
}
