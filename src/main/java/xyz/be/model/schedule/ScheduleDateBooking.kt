/*
 * Holds a booking date, its display text and a selection flag, all mutable.
 */
package xyz.be.model.schedule

data class ScheduleDateBooking(
    var bookingDate: String,
    var displayBookingDate: String,
    var isSelected: Boolean
)
