/*
 * Typed callback; onEvent is handed a DriverLendingInformation value by the caller.
 */
package xyz.be.common.base

import xyz.be.model.DriverLendingInformation

interface DriverLendingEventListener : EventListener<DriverLendingInformation>
