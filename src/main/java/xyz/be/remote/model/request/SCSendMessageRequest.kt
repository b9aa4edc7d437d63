/*
 * Chat message request body whose Kotlin names differ from its JSON keys: for example, chatId is
 * sent as "to" and message as "content".
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class SCSendMessageRequest (
    @SerializedName("to")
    val chatId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("content")
    val message: String,
    @SerializedName("content_type")
    val contentType: String
) : BeClientRequest()
