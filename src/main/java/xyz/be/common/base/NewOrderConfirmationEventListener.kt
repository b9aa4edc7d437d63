/*
 * Implementers override onEvent and receive a Boolean argument each time.
 */
package xyz.be.common.base

interface NewOrderConfirmationEventListener : EventListener<Boolean>
