/*
 * Maps integer booking status codes to constants, using DEFAULT for null or unmatched codes.
 */
package xyz.be.model.schedule

enum class ScheduleBookingStatus(val value: Int) {
    DEFAULT(-1),
    ASSIGNED(1),
    COMPLETED(3),
    DRIVER_CONFIRMED(12);

    companion object {
        /**
         * Scans values() in order; null or any code other than -1, 1, 3 or 12 falls through to
         * DEFAULT, so find(2) gives DEFAULT.
         */
        fun find(status: Int?): ScheduleBookingStatus {
            values().forEach {
                if (status != null && it.value == status) {
                    return it
                }
            }
            // Default case
            return DEFAULT
        }

        @JvmStatic
        fun needAsk(status: Int?): Boolean {
            // True only for 1 and 12; null, 3 and -1 give false.
            return status == ASSIGNED.value || status == DRIVER_CONFIRMED.value
        }
    }
}
