package unnamed

import android.media.MediaPlayer
import xyz.be.common.utils.SoundMediaPlayer

class SoundLoopCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        // Plays the sound again until it has run loopCount times, then releases the player.
        SoundMediaPlayer.runCount++
        if (SoundMediaPlayer.runCount < SoundMediaPlayer.loopCount) {
            mp?.start()
        } else {
            mp?.release()
            SoundMediaPlayer.stopAndRelease()
        }
    }
}
