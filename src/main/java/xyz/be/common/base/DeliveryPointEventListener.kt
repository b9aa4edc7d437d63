/*
 * A separate named type over EventListener, carrying a Boolean to onEvent.
 */
package xyz.be.common.base

interface DeliveryPointEventListener : EventListener<Boolean>
