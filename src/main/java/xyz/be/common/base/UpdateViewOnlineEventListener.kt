/*
 * Implementers receive a Boolean flag each time onEvent is called.
 */
package xyz.be.common.base

interface UpdateViewOnlineEventListener : EventListener<Boolean>
