/*
 * Bridges Flutter message channels, AndroidX future adapters and ExoPlayer listener sets through
 * one implementation of each of their callback interfaces.
 */
package unnamed

import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.common.util.concurrent.ListenableFuture
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.videoplayer.Messages
import io.flutter.plugins.videoplayer.a_2

// One callback object serving several roles; [kind] picks the behaviour and [target] is what it acts on.
class MultiTypeCallback(
    val target: Any?,
    val kind: Int
) : BasicMessageChannel.MessageHandler<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    ListenerSet.Event<Player.Listener> {

    /**
     * As a listener event, kind 3 forwards a VideoSize, kind 4 forwards play-when-ready and its
     * reason from a player state, and any other kind forwards Tracks; a target of the wrong type
     * fails the cast.
     */
    override fun invoke(listener: Player.Listener) {
        when (kind) {
            3 -> listener.onVideoSizeChanged(target as VideoSize)
            4 -> {
                val state = target as SimpleBasePlayer.State
                listener.onPlayWhenReadyChanged(state.playWhenReady, state.playWhenReadyChangeReason)
            }
            else -> listener.onTracksChanged(target as Tracks)
        }
    }

    /**
     * As a message handler, kind 0 reads a sound name and a Boolean from the first two list
     * entries and calls playSound with the reply wrapped in PlaySoundReply; other kinds go to the
     * video player API.
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            0 -> {
                val api = target as BeCallHostApi
                val args = message as List<Any?>
                api.playSound(args[0] as String, args[1] as Boolean, PlaySoundReply(reply))
            }
            else -> a_2.j(target as Messages.AndroidVideoPlayerApi, message, reply)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        Futures.a(target as ListenableFuture<Any?>, completer)
}
