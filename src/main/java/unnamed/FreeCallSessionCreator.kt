/*
 * Callback run once a participant and an access token are known. It builds a free-call session
 * from the request, the environment and the video flag, stores the session on the dispatcher, and
 * passes it to block.
 */
package unnamed

import java.util.UUID

import xyz.be.be_call.BeCallDispatcher
import xyz.be.be_call.BeCallEnvironment
import xyz.be.be_call.BeCallParticipant
import xyz.be.be_call.FreeCallRequest
import xyz.be.be_call.FreeCallSession

internal class FreeCallSessionCreator(private val request: FreeCallRequest,
                                      private val environment: BeCallEnvironment,
                                      private val isVideoCall: Boolean,
                                      private val dispatcher: BeCallDispatcher,
                                      private val block: (FreeCallSession) -> Unit) : (BeCallParticipant, String) -> Unit {
    override fun invoke(userInfo: BeCallParticipant, accessToken: String) {
        // Each invocation gets a fresh random UUID as the session id. Room id and action come from
        // the request through BeCallDispatcher's companion helpers.
        val session = FreeCallSession(
            UUID.randomUUID().toString(),
            userInfo,
            request.peer,
            request.engagementId,
            environment.clientId,
            environment.appType,
            environment.flavor,
            accessToken,
            request.module,
            BeCallDispatcher.createAndBindSessionGetRoomId(request),
            BeCallDispatcher.createAndBindSessionGetAction(request),
            isVideoCall,
            request.metadata
        )
        // The dispatcher holds the session before block runs, so the callback already
        // finds it set there.
        dispatcher.session = session
        block(session)
    }
}
