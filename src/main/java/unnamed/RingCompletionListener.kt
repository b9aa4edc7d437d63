package unnamed

import android.media.MediaPlayer
import xyz.be.common.utils.RingHelper

class RingCompletionListener(
    private val ringHelper: RingHelper,
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        // The ring ends with its sound: the vibration stops and the player is released.
        ringHelper.stopRing()
    }
}
