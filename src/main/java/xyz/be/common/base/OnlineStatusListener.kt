/*
 * Boolean-typed listener; its only method is the inherited onEvent.
 */
package xyz.be.common.base

interface OnlineStatusListener : EventListener<Boolean>
