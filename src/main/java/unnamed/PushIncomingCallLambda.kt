/*
 * For each session received, calls BeCallService.pushIncomingCall with the dispatcher's context,
 * the session id and whether the app is in the foreground.
 */
package unnamed

import xyz.be.be_call.BeCallDispatcher
import xyz.be.be_call.BeCallService
import xyz.be.be_call.FreeCallSession

internal class PushIncomingCallLambda(private val dispatcher: BeCallDispatcher) : (FreeCallSession) -> Unit {
    override fun invoke(session: FreeCallSession) {
        BeCallService.pushIncomingCall(
            dispatcher.delegate.provideContext(),
            session.id,
            dispatcher.lifecycleObserver.isAppInForeground
        )
    }
}
