/*
 * Open base type for call events sent to platform listeners; its subclasses carry any payload.
 */
package xyz.be.be_call

open class BeCallPlatformEvent
