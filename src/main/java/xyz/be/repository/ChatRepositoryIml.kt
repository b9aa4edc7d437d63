/*
 * Posts chat messages by running the request synchronously through apiServiceHandler, turning the
 * reply into BaseData, and wrapping that value in a Result via resultResolver.
 */
package xyz.be.repository

import xyz.be.model.BaseData
import xyz.be.remote.ChatServices
import xyz.be.repository.mapping.mapToBaseData
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class ChatRepositoryIml constructor(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    internal val chatService: ChatServices
) : ChatRepository {
    override fun postChat(
        engagementId: Int,
        message: String,
        isDelivery: Int,
        suggestionId: Int
    ): Result<BaseData> {
        return resultResolver.resolve {
            // postChatLambda is called directly, without a trailing (), and takes its four
            // arguments in the same order as postChat's parameters.
            apiServiceHandler.callSync { postChatLambda(engagementId, message, isDelivery, suggestionId) }.mapToBaseData()
        }
    }
}
