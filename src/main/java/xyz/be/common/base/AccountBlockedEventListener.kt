/*
 * Binds EventListener to DisplayMessageWithHighlight payloads as a separate named interface.
 */
package xyz.be.common.base

import xyz.be.model.DisplayMessageWithHighlight

interface AccountBlockedEventListener : EventListener<DisplayMessageWithHighlight>
