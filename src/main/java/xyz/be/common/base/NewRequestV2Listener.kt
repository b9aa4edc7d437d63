/*
 * EventListener narrowed to Int, so onEvent delivers one integer.
 */
package xyz.be.common.base

interface NewRequestV2Listener : EventListener<Int>
