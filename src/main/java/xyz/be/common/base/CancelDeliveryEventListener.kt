/*
 * Binds the generic listener to a Boolean flag passed to onEvent.
 */
package xyz.be.common.base

interface CancelDeliveryEventListener : EventListener<Boolean>
