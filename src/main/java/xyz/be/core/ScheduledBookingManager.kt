/*
 * Exposes one read-only Int count that implementers supply; nothing is computed here.
 */
package xyz.be.core

interface ScheduledBookingManager {
    val currentScheduledBookingCount: Int
}
