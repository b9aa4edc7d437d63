/*
 * Handles playback completion for one named sound: logs it, runs the optional callback, then drops
 * the sound's stored callback and releases its player.
 */
package unnamed

import android.media.MediaPlayer
import android.util.Log

import xyz.be.be_call.BeCallAudioPlayer

class SoundCompletionListener(
    private val soundName: String,
    private val index: Int,
    private val onComplete: (() -> Unit)?,
    private val player: BeCallAudioPlayer
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        Log.d("freecall", "done: $soundName, $index")
        // The callback runs before the player for this sound is released.
        onComplete?.invoke()
        player.completionCallbacks.remove(soundName)
        player.releasePlayer(soundName)
    }
}
