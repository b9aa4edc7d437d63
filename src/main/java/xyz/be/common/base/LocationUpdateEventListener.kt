/*
 * onEvent receives a Pair of two Double values as its payload.
 */
package xyz.be.common.base

interface LocationUpdateEventListener : EventListener<Pair<Double, Double>>
