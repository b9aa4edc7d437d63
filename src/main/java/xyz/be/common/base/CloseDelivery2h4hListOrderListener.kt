/*
 * Payload is Unit, so onEvent works purely as a no-data signal.
 */
package xyz.be.common.base

interface CloseDelivery2h4hListOrderListener : EventListener<Unit>
