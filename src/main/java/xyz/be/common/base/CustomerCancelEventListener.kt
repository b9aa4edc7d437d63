/*
 * Boolean-typed EventListener; implementers receive true or false through onEvent.
 */
package xyz.be.common.base

interface CustomerCancelEventListener : EventListener<Boolean>
