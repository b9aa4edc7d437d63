package xyz.be.common.utils

/**
 * App Events
 */
object AFInAppEventType {
    /**
     * Ride booking confirmed
     */
    const val AF_RIDE_BOOKING_CONFIRMED = "af_ride_booking_confirmed"

    /**
     * Ride booking completed
     */
    const val AF_RIDE_BOOKING_COMPLETED = "af_ride_booking_completed"

    /**
     * Ride booking cancelled
     */
    const val AF_RIDE_BOOKING_CANCELLED = "af_ride_booking_cancelled"
}
