/*
 * Sends one chat message as a JSON POST body and returns the shared base response.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.POST
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.request.PostChatRequest

interface ChatServices {

    @POST("chat/v1/post_chat")
    suspend fun postChat(@Body request: PostChatRequest): BaseEntity
}
