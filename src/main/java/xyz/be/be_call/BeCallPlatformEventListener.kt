/*
 * Single-method callback through which BeCallPlatformEvent instances reach a receiver.
 */
package xyz.be.be_call

interface BeCallPlatformEventListener {
    fun onPlatformEvent(event: BeCallPlatformEvent)
}
