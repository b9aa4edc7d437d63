/*
 * Delivery states, each carrying an integer code equal to its declaration position, 0 to 7.
 */
package xyz.be.model

enum class DeliveryStatus(val value: Int) {
    PENDING_DELIVERY(0),
    CANCELLED(1),
    COMPLETED(2),
    RETURN(3),
    DELIVERY_IN_PROGRESS(4),
    PENDING_PICKUP(5),
    PICKUP_IN_PROGRESS(6),
    PICKED_UP(7)
}
