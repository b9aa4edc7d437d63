/*
 * Serves two uses chosen by type: as a Flutter message handler it routes channel messages to a
 * host API, and as a player listener event it passes target on as the new track selection
 * parameters.
 */
package unnamed

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.ListenerSet
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.videoplayer.Messages

internal class ChannelMessageHandler(private val target: Any?, private val type: Int) :
  BasicMessageChannel.MessageHandler<Any?>, ListenerSet.Event<Player.Listener> {
  override fun onMessage(receivedArgs: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    when (type) {
      0 -> {
        val api = target as BeCallHostApi
        val args = receivedArgs as List<Any?>
        // Type 0 takes the CallNotification from the first list element and replies null only when
        // the notification call completes.
        api.showLocalNotification(args[0] as CallNotification) { reply.reply(null) }
      }
      else -> io.flutter.plugins.videoplayer.a_2.i(target as Messages.AndroidVideoPlayerApi, receivedArgs, reply)
    }
  }

  override fun invoke(listener: Player.Listener) {
    listener.onTrackSelectionParametersChanged(target as TrackSelectionParameters)
  }
}
