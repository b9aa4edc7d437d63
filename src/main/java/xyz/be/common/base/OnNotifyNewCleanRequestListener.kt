/*
 * Specializes EventListener to Unit, so these events carry no payload.
 */
package xyz.be.common.base

import kotlin.Unit

interface OnNotifyNewCleanRequestListener : EventListener<Unit>
