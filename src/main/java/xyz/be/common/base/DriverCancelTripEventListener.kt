/*
 * Functional and Unit-typed, so a plain lambda ignoring its argument can implement it.
 */
package xyz.be.common.base

fun interface DriverCancelTripEventListener : EventListener<Unit>
