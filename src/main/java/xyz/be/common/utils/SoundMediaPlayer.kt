/*
 * Process-wide sound player. startSound replaces any current playback, optionally raises the music
 * stream to its maximum volume, stores the requested loopCount and resets runCount, and then
 * starts a MediaPlayer with a SoundLoopCompletionListener attached. The player and both counters
 * are public mutable fields on the object, shared by every caller.
 */
package xyz.be.common.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import unnamed.SoundLoopCompletionListener

object SoundMediaPlayer {
    var mediaPlayer: MediaPlayer? = null
    var loopCount = 0
    var runCount = 0

    /**
     * Stop and reset run only while playing; release runs either way. mediaPlayer is cleared in
     * finally even if they throw.
     */
    internal fun stopAndRelease() {
        try {
            val isPlay = mediaPlayer?.isPlaying ?: false
            if (isPlay) {
                mediaPlayer?.stop()
                mediaPlayer?.reset()
            }
            mediaPlayer?.release()
            // The counters are reset only if stop, reset and release did not throw.
            loopCount = 0
            runCount = 0
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaPlayer = null
        }
    }

    fun startSound(context: Context, soundFileId: Int, loopCount: Int, maxSound: Boolean) {
        try {
            // Stopping first releases the previous player before mediaPlayer is overwritten.
            stopAndRelease()
            if (maxSound) {
                val audioManager =
                    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                try {
                    audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                        0
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            this.loopCount = loopCount
            runCount = 0
            mediaPlayer = MediaPlayer.create(context, soundFileId)
            mediaPlayer?.setOnCompletionListener(SoundLoopCompletionListener())
            mediaPlayer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
