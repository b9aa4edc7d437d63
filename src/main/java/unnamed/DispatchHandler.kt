/*
 * Routes callbacks from four unrelated callback interfaces to one target object. Where an
 * interface has two cases, the integer kind picks which cast and call apply. The target's type
 * must match both the callback being used and the kind, or the cast throws ClassCastException.
 * execute and onFragmentResult ignore kind.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.videoplayer.Messages
import io.flutter.plugins.videoplayer.a_2

class DispatchHandler(private val target: Any, private val kind: Int) :
    BasicMessageChannel.MessageHandler<Any?>,
    FragmentResultListener,
    SynchronizationGuard.CriticalSection<Any?>,
    ListenerSet.Event<Any?> {

    /**
     * Schedules every active context loaded from the backend with the value 1, then returns null
     * because the critical section has no result to give.
     */
    override fun execute(): Any? {
        val self = target as WorkInitializer
        val backend = self.b
        val contexts = backend.loadActiveContexts()
        for (ctx in contexts) {
            self.c.schedule(ctx, 1)
        }
        return null
    }

    override fun invoke(player: Any?) {
        // Kind 3 forwards the state's player error to a Player.Listener. Any other kind treats the
        // target as an event time and reports that DRM keys were loaded.
        when (kind) {
            3 -> {
                val holder = target as SimpleBasePlayer.State
                (player as Player.Listener).onPlayerErrorChanged(holder.playerError)
            }
            else -> {
                val eventTime = target as AnalyticsListener.EventTime
                (player as AnalyticsListener).onDrmKeysLoaded(eventTime)
            }
        }
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // Kind 0 asks the call host bridge for permission, passing a lambda built from the reply.
        // Any other kind hands the message and reply to the video player API.
        when (kind) {
            0 -> {
                val bridge = target as BeCallHostApi
                bridge.hasPermission(ReplyResultLambda(reply))
            }
            else -> {
                val receiver = target as Messages.AndroidVideoPlayerApi
                a_2.g(receiver, message, reply)
            }
        }
    }

    /**
     * The target must be a two-argument function that takes the request key and the result bundle.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        @Suppress("UNCHECKED_CAST")
        FragmentKt.a(target as Function2<String, Bundle, Unit>, requestKey, result)
    }
}
