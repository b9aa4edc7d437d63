/*
 * Payload-free event subclass that receivers can tell apart only by its type.
 */
package xyz.be.be_call

class CallStartedEvent : BeCallPlatformEvent()
