/*
 * Reads the chat message parcelable under the new-chat-message extra key, or null when the intent
 * lacks it.
 */
package xyz.be.home

import android.content.Intent
import kotlin.jvm.functions.Function1
import xyz.be.model.ChatMessage

object NewChatMessageExtractor : Function1<Intent, ChatMessage?> {
    override fun invoke(intent: Intent): ChatMessage? {
        return intent.getParcelableExtra("notification_on_new_chat_message")
    }
}
