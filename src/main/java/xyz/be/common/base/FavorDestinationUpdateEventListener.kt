/*
 * Unit payload makes this a pure notification with nothing to read.
 */
package xyz.be.common.base

interface FavorDestinationUpdateEventListener : EventListener<Unit>
