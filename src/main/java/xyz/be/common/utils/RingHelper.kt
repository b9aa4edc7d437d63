/*
 * Plays a looping ringtone together with a repeating vibration, and stops both. A single
 * RingHelper is shared through getInstance. playRing always calls stopRing first, so the fields
 * hold at most one player and one vibrator; stopRing releases them and clears the fields. When the
 * preference isMaxVolume is set, the music stream is raised to its maximum volume before playback
 * starts.
 */
package xyz.be.common.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Vibrator
import unnamed.RingCompletionListener
import unnamed.VibrationEffects
import xyz.be.common.R
import xyz.be.share.CommonSharedPref

class RingHelper(private val commonSharedPref: CommonSharedPref) {
    private var mediaPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null

    // Vibration pattern: initial delay, then alternating vibrate/pause durations in ms
    private val vibrationPattern = longArrayOf(
        0L, 1350L, 3900L, 1350L, 3900L, 1350L, 3900L, 1350L, 3900L, 1350L, 3900L, 1350L, 3900L,
        1350L, 3900L, 1350L, 3900L, 1350L, 3900L, 1350L, 3900L, 1350L, 3900L
    )

    companion object {
        @Volatile
        private var INSTANCE: RingHelper? = null
        // Double-checked locking; commonSharedPref is used only by the first call, and the
        // argument passed on later calls is ignored.
        fun getInstance(commonSharedPref: CommonSharedPref): RingHelper =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: RingHelper(commonSharedPref).also { INSTANCE = it }
            }
    }

    fun playRing(context: Context) {
        stopRing()
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator?.let { cancelableVibrator ->
            if (cancelableVibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    cancelableVibrator.vibrate(VibrationEffects.createWaveform(vibrationPattern))
                } else {
                    // Before O, repeat index 1 loops the eleven 1350 ms pulses and 3900 ms pauses,
                    // skipping the initial 0 delay, until cancel is called.
                    cancelableVibrator.vibrate(vibrationPattern, 1)
                }
            }
        }
        if (commonSharedPref.isMaxVolume) {
            val audioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            try {
                // Flags 0 means no volume UI is shown; a failure is logged and playback still
                // continues.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    0
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // MediaPlayer.create returns null on failure, and the let then skips playback.
        mediaPlayer = MediaPlayer.create(context, R.raw.ring_dispatch_transport)
        mediaPlayer?.let { mp ->
            mp.isLooping = true
            mp.setOnCompletionListener(RingCompletionListener(this))
            mp.start()
        }
    }

    fun stopRing() {
        try {
            vibrator?.cancel()
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            mediaPlayer?.release()
            vibrator = null
            mediaPlayer = null
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            // Retries after an IllegalStateException such as stop() on a player in the wrong
            // state; stop is wrapped in runCatching so that reset and release still run.
            try {
                vibrator?.cancel()
                runCatching { mediaPlayer?.stop() }
                mediaPlayer?.reset()
                mediaPlayer?.release()
                vibrator = null
                mediaPlayer = null
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }
}
