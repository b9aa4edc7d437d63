/*
 * Maps time-sort key strings to TimeSortType constants.
 */
package xyz.be.model.schedule

enum class TimeSortType(val value: String) {
    CREATED_TIME("latest_creation_time"),
    WORKING_TIME("earliest_start_time");

    companion object {
        /**
         * Compares value exactly and case-sensitively; null or unmatched input returns
         * CREATED_TIME.
         */
        fun find(value: String?): TimeSortType {
            return TimeSortType.values().find {
                it.value == value
            } ?: CREATED_TIME
        }
    }
}
