/*
 * Declares no members beyond onEvent, whose payload here is Boolean.
 */
package xyz.be.common.base

interface UpdateLastInformationEventListener : EventListener<Boolean>
