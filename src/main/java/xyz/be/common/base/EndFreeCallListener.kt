/*
 * Signal-only listener: onEvent takes Unit, so no data is passed.
 */
package xyz.be.common.base

interface EndFreeCallListener : EventListener<Unit>
