/*
 * Carries ride ids with optional schedule strings; isDelivery defaults to false.
 */
package xyz.be.model

class ScheduledRideInfo(
    val engagementId: Int,
    val bookingId: String,
    val scheduledFor: String? = null,
    val scheduledFrom: String? = null,
    val scheduledTo: String? = null,
    val isDelivery: Boolean = false
)
