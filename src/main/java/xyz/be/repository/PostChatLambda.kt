/*
 * Packs ride id, message text, sender type and receiver type into one PostChatRequest and posts it
 * through chatService.
 */
package xyz.be.repository

import xyz.be.remote.model.request.PostChatRequest

suspend fun ChatRepositoryIml.postChatLambda(
    rideId: Int,
    message: String,
    senderType: Int,
    receiverType: Int
) = chatService.postChat(PostChatRequest(
    rideId,
    message,
    senderType,
    receiverType
))
