/*
 * Plays an incoming-call alert made of a looping vibration and a looping ringtone from a given
 * URI, and stops both on request. Each alert is kept in a nullable field, so a single helper owns
 * at most one vibrator handle and one media player at a time. `playRing` always calls `stopRing`
 * first, so calling it twice restarts the alert instead of stacking two players. `stopRing` can be
 * called any number of times because it clears both fields after releasing them.
 */
package xyz.be.call_in_app.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class CallRingHelper(private val uriRaw: Uri, private val isVibrator: Boolean, private val context: Context) {

    private var vibrator: Vibrator? = null

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Timings in milliseconds alternate between off and on, starting with a 0 ms delay and then
     * 1350 ms of vibration and 3900 ms of pause; the repeat index 1 passed below makes the
     * waveform restart from the first 1350 entry, so it never ends on its own.
     */
    private val vibrationPattern = longArrayOf(
            0, 1350, 3900, 1350, 3900, 1350, 3900, 1350, 3900,
            1350, 3900, 1350, 3900, 1350, 3900, 1350,
            3900, 1350, 3900, 1350, 3900, 1350, 3900
        )

    fun playRing() {
        // Releases any alert still running from an earlier call before new handles are created.
        stopRing()
        // play vibration first
        if (isVibrator) {
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator?.let {
                if (it.hasVibrator()) {
                    // `VibrationEffect` exists only from API 26, so older devices take the
                    // deprecated pattern overload with the same timings and repeat index.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        it.vibrate(
                            VibrationEffect.createWaveform(
                                vibrationPattern,
                                1
                            )
                        )
                    } else {
                        it.vibrate(vibrationPattern, 1)
                    }
                }
            }
        }
        // play ringtone later
        mediaPlayer = MediaPlayer.create(context, uriRaw)
        // `MediaPlayer.create` returns null when the URI cannot be prepared; `?.apply` then skips
        // playback, and only the vibration remains.
        mediaPlayer?.apply {
            isLooping = true
            // If playback ever completes, both the sound and the vibration are released together.
            setOnCompletionListener {
                stopRing()
            }
            start()
        }
    }

    /**
     * The player is stopped, reset and released in that order, and both fields are set to null so
     * a later `playRing` or `stopRing` finds nothing left to cancel.
     */
    fun stopRing() {
        vibrator?.cancel()
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        vibrator = null
        mediaPlayer = null
    }

}
