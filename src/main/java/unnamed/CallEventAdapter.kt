/*
 * Serves two roles over one untyped target. As a listener-set event, it tells each Player.Listener
 * the playing state computed from the target cast to PlaybackSpeedHolder. As a message handler, it
 * ignores the message and stops the ringtone on the target cast to BeCallHostApi. Whichever path
 * runs, a target of the wrong type throws ClassCastException.
 */
package unnamed

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import io.flutter.plugin.common.BasicMessageChannel

internal class CallEventAdapter(private val target: Any) :
    BasicMessageChannel.MessageHandler<Any>, ListenerSet.Event<Any> {
    override fun invoke(listener: Any) {
        (listener as Player.Listener).onIsPlayingChanged(
            com.google.android.exoplayer2.a_2.m(target as PlaybackSpeedHolder)
        )
    }
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any>) {
        (target as BeCallHostApi).stopRingtone(FlutterResultReply(reply))
    }
}
