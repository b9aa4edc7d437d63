package unnamed

import android.media.MediaPlayer
import android.util.Log

class MediaErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.d("freecall", "error: $what, $extra")
        // Handled here, so the player does not go on to its completion listener.
        return true
    }
}
