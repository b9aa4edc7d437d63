/*
 * Sends a quick message to a chat and returns the result.
 */
package xyz.be.repository

import xyz.be.model.BaseData
import xyz.be.utils.Result

interface SocialChatRepository {
    fun sendQuickMessage(chatId: String, message: String): Result<BaseData?>
}
