/*
 * Named EventListener specialization; onEvent takes one Boolean parameter.
 */
package xyz.be.common.base

interface ShowBottomFareEventListener : EventListener<Boolean>
