/*
 * Maps numeric engagement statuses to named values and groups them into ended and cancelled sets
 * for lifecycle checks. Lookups fall back to DEFAULT, which isInTrip treats as the only
 * not-in-trip state.
 */
package xyz.be.model

enum class EngagementStatus(val value: Int) {
    DEFAULT(0),

    ACCEPTED(1),
    STARTED(2),
    ENDED(3),
    /** Set on the phone once the trip's receipt shows (no server status carries it). */
    RECEIPT(4),
    ARRIVED(14),
    RIDE_ENDED_BY_CRONE(11),
    PAD_COMPLETE_BY_ADMIN(31),
    FOOD_COMPLETED_BY_ADMIN(52),
    FOOD_FAILED_BY_ADMIN(53),
    FOOD_COMPLETED_BY_CRON(55),

    CANCELLED_BY_CUSTOMER(5),
    ACCEPTED_THEN_REJECTED(8),
    RIDE_CANCELLED_BY_CUSTOMER(13),
    PAD_CANCELLED_BY_ADMIN(30),
    CANCELLED_BY_OVERLAPPING(41),
    FOOD_CANCELLED_BY_RESTAURANT(50),
    FOOD_CANCELLED_BY_ADMIN(51),
    FOOD_CANCELLED_BY_SYSTEM(54),

    ;


    companion object {

        /**
         * Unknown numbers map to DEFAULT, e.g. from(99) gives DEFAULT.
         */
        fun from(value: Int): EngagementStatus = EngagementStatus.values().firstOrNull { it.value == value } ?: DEFAULT

        /**
         * Matches by constant name, not number: "ENDED" works, but "3" gives DEFAULT.
         */
        fun from(value: String): EngagementStatus = try {
            EngagementStatus.valueOf(value)
        } catch (e: Exception) {
            DEFAULT
        }

        private val ENDED_REASONS: Array<EngagementStatus> = arrayOf(
            ENDED, RIDE_ENDED_BY_CRONE, PAD_COMPLETE_BY_ADMIN, FOOD_COMPLETED_BY_ADMIN, FOOD_FAILED_BY_ADMIN, FOOD_COMPLETED_BY_CRON
        )

        private val CANCELED_REASONS: Array<EngagementStatus> = arrayOf(
            CANCELLED_BY_CUSTOMER, ACCEPTED_THEN_REJECTED, RIDE_CANCELLED_BY_CUSTOMER, PAD_CANCELLED_BY_ADMIN, CANCELLED_BY_OVERLAPPING,
            FOOD_CANCELLED_BY_RESTAURANT, FOOD_CANCELLED_BY_ADMIN, FOOD_CANCELLED_BY_SYSTEM,
        )

        fun isEnded(status: EngagementStatus) = status in ENDED_REASONS

        fun isCancelled(status: EngagementStatus) = status in CANCELED_REASONS

        /**
         * ACCEPTED, ARRIVED and RECEIPT are not counted as started.
         */
        fun isStarted(status: EngagementStatus) = status == STARTED || isEnded(status) || isCancelled(status)

        /**
         * Cancelled and ended statuses still count as in trip.
         */
        fun isInTrip(status: EngagementStatus) = status != DEFAULT

        /**
         * Unrecognised numbers resolve to DEFAULT and so are not in trip.
         */
        fun isInTrip(statusValue: Int) = isInTrip(from(statusValue))
    }
}
