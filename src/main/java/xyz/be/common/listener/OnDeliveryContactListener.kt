/*
 * Contact callbacks during a delivery: the two calls, free call and chat.
 */
package xyz.be.common.listener

interface OnDeliveryContactListener {
    fun onCallSender()
    fun onCalReceiver()
    fun onFreeCall()
    fun onChat()
}
