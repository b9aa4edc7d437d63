package xyz.be.repository

import xyz.be.remote.model.request.PostChatRequest

/**
 * The ride id is sent in the request's riderId field.
 */
suspend fun ChatRepositoryIml.postChatLambda(
    rideId: Int,
    message: String,
    senderType: Int,
    receiverType: Int
) = chatServices.postChat(PostChatRequest(
    riderId = rideId,
    message = message,
    senderType = senderType,
    receiverType = receiverType
))
