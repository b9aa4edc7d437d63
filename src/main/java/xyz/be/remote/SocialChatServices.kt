/*
 * Retrofit contract for sending chat messages, either as a full request body or as a quick
 * message; both return only the BaseEntity status envelope.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.request.SCSendMessageRequest

interface SocialChatServices {
    @POST("message")
    suspend fun sendMessage(
        @Header("access_token") accessToken: String,
        @Body request: SCSendMessageRequest
    ) : BaseEntity

    /**
     * Quick messages put the recipient and text into the query string instead of a body, so
     * Retrofit URL-encodes the content.
     */
    @POST("quick_message")
    suspend fun sendQuickMessage(
        @Header("access_token") accessToken: String,
        @Query("to") chatId: String,
        @Query("content") message: String
    ) : BaseEntity
}
