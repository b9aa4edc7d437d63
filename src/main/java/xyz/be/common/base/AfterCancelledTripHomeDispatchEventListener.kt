/*
 * Binds EventListener to Boolean, kept separate from the finish-trip listener type.
 */
package xyz.be.common.base

interface AfterCancelledTripHomeDispatchEventListener : EventListener<Boolean>
