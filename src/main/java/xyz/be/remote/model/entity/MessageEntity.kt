/*
 * Gson model carrying one nullable chat message text read from chat_message.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

@Suppress("SpellCheckingInspection")
data class MessageEntity(
    @SerializedName("chat_message")
    val chatMessage: String?
)
