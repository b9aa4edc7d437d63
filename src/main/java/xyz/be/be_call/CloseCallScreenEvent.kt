/*
 * Event carrying a thankText string, which defaults to empty when the caller omits it.
 */
package xyz.be.be_call

class CloseCallScreenEvent(val thankText: String = "") : BeCallPlatformEvent()
