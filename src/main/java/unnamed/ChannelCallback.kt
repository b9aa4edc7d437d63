/*
 * Plays several callback roles in one class, with status choosing the behaviour and additionalData
 * holding the matching object. As a Flutter message handler, status 0 asks a BeCallHostApi for
 * permission, and any other status passes the AndroidVideoPlayerApi, message and reply to a_2.h.
 * As a player listener event, status 2 delivers cues and other statuses report the state's player
 * error.
 */
package unnamed

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Util
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.videoplayer.Messages

internal class ChannelCallback(
    private val additionalData: Any,
    private val status: Int
)
    : BasicMessageChannel.MessageHandler<Any?>, ListenerSet.Event<Any> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (status) {
            0 ->
                (additionalData as BeCallHostApi).requestPermission(
                    PermissionReplyCallback(reply)
                )
            else ->
                io.flutter.plugins.videoplayer.a_2.h(
                    additionalData as Messages.AndroidVideoPlayerApi,
                    message,
                    reply
                )
        }
    }

    override fun invoke(listener: Any) {
        when (status) {
            2 -> (listener as Player.Listener).onCues(additionalData as CueGroup)
            else -> (listener as Player.Listener).onPlayerError(
                Util.castNonNull(
                    (additionalData as SimpleBasePlayer.State).playerError
                )
            )
        }
    }

    /**
     * Here additionalData must be a method-channel result, which receives the value as success.
     */
    fun sendSuccess(value: Int) {
        (additionalData as MethodChannel.Result).success(
            value
        )
    }
}
