/*
 * Declared fun interface, so a lambda taking CancelRideInfo can implement it.
 */
package xyz.be.common.base

import xyz.be.model.CancelRideInfo

fun interface CancelRequestRideEventListener : EventListener<CancelRideInfo>
