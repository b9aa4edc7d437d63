/*
 * Groups three constant string values under a companion object, named for ending, cancelling and
 * closing a delivery.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

class Constants {
    companion object {
        val INTENT_END_DELIVERY = "intent_end_delivery"
        val INTENT_CANCEL_DELIVERY = "intent_cancel_delivery"
        val INTENT_CLOSE_FLUTTER_DELIVERY = "intent_close_flutter_delivery"
    }
}
