/*
 * Boolean payload listener; implement onEvent to react to each flag.
 */
package xyz.be.common.base

interface NetworkConnectionListener : EventListener<Boolean>
