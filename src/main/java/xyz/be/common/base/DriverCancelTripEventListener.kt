package xyz.be.common.base

/**
 * The payload is Unit, so only the fact that onEvent was called matters.
 */
interface DriverCancelTripEventListener : EventListener<Unit>
