/*
 * Sends quick chat messages through SocialChatServices. The call is authorised with the session
 * bearer token, run through apiServiceHandler.callSync inside resultResolver.resolve, and its
 * response mapped to BaseData. The chat id and message text go to the service exactly as given.
 */
package xyz.be.repository

import xyz.be.core.user.SessionInfo
import xyz.be.model.BaseData
import xyz.be.remote.SocialChatServices
import xyz.be.repository.mapping.mapToBaseData
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

internal class SocialChatRepositoryIml(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    private val service: SocialChatServices,
    private val sessionInfo: SessionInfo,
) : SocialChatRepository {

    override fun sendQuickMessage(
        chatId: String,
        message: String
    ): Result<BaseData?> {
        // The declared type Result<BaseData?> allows a success whose data is null.
        return resultResolver.resolve {
            apiServiceHandler.callSync {
                service.sendQuickMessage(
                    sessionInfo.getBearerToken(), chatId, message
                )
            }.mapToBaseData()
        }
    }

}
