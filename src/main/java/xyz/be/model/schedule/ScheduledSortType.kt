/*
 * Maps sort key strings to ScheduledSortType constants.
 */
package xyz.be.model.schedule

enum class ScheduledSortType(val value: String) {
    SORT_DEFAULT(""),
    SORT_TIME("time"),
    SORT_DISTANCE("distance");

    companion object {
        /**
         * Compares value exactly, so null or unknown input, such as "Time", returns SORT_DEFAULT.
         */
        fun find(value: String?): ScheduledSortType {
            return values().find {
                it.value == value
            } ?: SORT_DEFAULT
        }
    }
}
