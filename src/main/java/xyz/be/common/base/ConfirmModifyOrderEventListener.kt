/*
 * Reuses the generic onEvent contract with a Boolean argument as payload.
 */
package xyz.be.common.base

interface ConfirmModifyOrderEventListener : EventListener<Boolean>
