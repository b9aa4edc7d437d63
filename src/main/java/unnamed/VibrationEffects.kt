package unnamed

import android.os.VibrationEffect

object VibrationEffects {
    /**
     * Repeats from index 1, the first vibrate step, as the pre-O vibrate calls do; the vibration
     * runs until the vibrator is cancelled.
     */
    fun createWaveform(pattern: LongArray): VibrationEffect = VibrationEffect.createWaveform(pattern, 1)
}
