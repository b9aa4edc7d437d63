/*
 * Callback for starting an in-app call, told whether the order is a delivery.
 */
package xyz.be.common.flutter

interface FreeCallListener {
    fun onCallInApp(isDelivery: Boolean)
}
