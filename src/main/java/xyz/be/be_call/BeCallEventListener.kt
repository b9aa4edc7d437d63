/*
 * Callback that BeCallEventReceiver invokes with each received event name.
 */
package xyz.be.be_call

interface BeCallEventListener {
    fun onEvent(event: String)
}
