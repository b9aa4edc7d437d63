/*
 * Implements five callback interfaces from several libraries. Each override casts target to the
 * type it needs, so an instance works only through the interface that matches its target. Only
 * onMessage reads kind.
 */
package unnamed

import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.exoplayer2.util.ListenerSet
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.videoplayer.Messages

class MessageDispatchHandler(
    private val target: Any,
    private val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    com.baseflow.permissionhandler.b.e,
    ListenerSet.Event<Player.Listener>,
    RequirementsWatcher.Listener {
    override fun invoke(listener: Player.Listener) {
        // Relays the holder's current playback suppression reason to each player listener.
        listener.onPlaybackSuppressionReasonChanged((target as PlaybackSpeedHolder).playbackSuppressionReason)
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            // Kind 0 stops all sounds and answers through ReplyResultHandler. Any other kind
            // forwards the message and reply, with target as the video player API.
            0 -> (target as BeCallHostApi).stopAllSound(ReplyResultHandler(reply))
            else -> io.flutter.plugins.videoplayer.a_2.l(target as Messages.AndroidVideoPlayerApi, message, reply)
        }
    }

    /**
     * Completes the method channel call successfully with the received map.
     */
    override fun a(map: Map<*, *>) {
        (target as MethodChannel.Result).success(map)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        Camera2CameraControl.h(target as Camera2CameraControl, completer)

    override fun onRequirementsStateChanged(watcher: RequirementsWatcher, i: Int) {
        (target as DownloadManager).b(watcher, i)
    }

}
