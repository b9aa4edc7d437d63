/*
 * Functional interface; implement it with a lambda that handles one ChatMessage.
 */
package xyz.be.common.base

import xyz.be.model.ChatMessage

fun interface ChatMessageEventListener : EventListener<ChatMessage>
