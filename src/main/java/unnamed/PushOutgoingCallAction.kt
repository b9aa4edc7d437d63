/*
 * Starts an outgoing call in the call service for a session, using the context supplied by the
 * dispatcher's delegate and the session's id.
 */
package unnamed

import xyz.be.be_call.BeCallDispatcher
import xyz.be.be_call.BeCallService
import xyz.be.be_call.FreeCallSession

internal class PushOutgoingCallAction(private val dispatcher: BeCallDispatcher) : (FreeCallSession) -> Unit {
    override fun invoke(session: FreeCallSession) {
        BeCallService.pushOutgoingCall(
            dispatcher.delegate.provideContext(), session.id
        )
    }
}
