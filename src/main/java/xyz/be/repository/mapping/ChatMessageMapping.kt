package xyz.be.repository.mapping

import xyz.be.model.ChatMessage
import xyz.be.remote.model.entity.ChatMessageEntity

/**
 * Maps a ChatMessageEntity to a ChatMessage domain model.
 */

fun ChatMessageEntity.mappingChatModel(): ChatMessage {
    // No defaults here: nulls pass through, including a missing nested message.
    return ChatMessage(
        title = this.title,
        message = this.message?.chatMessage,
        engagementId = this.engagementId,
    )
}
