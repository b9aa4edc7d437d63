/*
 * Maps integer status codes to named constants, with lookup and a check.
 */
package xyz.be.model

enum class ScheduleBookingStatus(val value: Int) {
    DEFAULT(-1),
    ASSIGNED(1),
    COMPLETED(3),
    DRIVER_CONFIRMED(12);

    companion object {
        fun find(status: Int?): ScheduleBookingStatus {
            // Unknown or null codes fall back to DEFAULT; for example, 2 gives DEFAULT.
            return values().find { it.value == status } ?: DEFAULT
        }

        @JvmStatic
        fun needAsk(status: Int?): Boolean {
            return status == ASSIGNED.value || status == DRIVER_CONFIRMED.value
        }
    }
}
