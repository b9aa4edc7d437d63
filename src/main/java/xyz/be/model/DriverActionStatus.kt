/*
 * Value holder for a flag, message, delivery-failed note and list of reasons.
 */
package xyz.be.model

data class DriverActionStatus(
    val flag: Int,
    val message: String,
    val deliveryFailedNote: String,
    val reasons: List<Reason>
)
