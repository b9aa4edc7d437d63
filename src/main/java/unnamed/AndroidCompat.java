/*
 * Thin static wrappers that forward to platform calls for a one-shot vibration, a foreground
 * service start and an audio focus request.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.VibrationEffect;

public final class AndroidCompat {
    /**
     * Arguments arrive as amplitude then duration, but createOneShot takes duration first, so the
     * order is swapped on the call.
     */
    public static VibrationEffect createVibration(int amplitude, long duration) {
        return VibrationEffect.createOneShot(duration, amplitude);
    }
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
    public static void requestAudioFocus(AudioManager audioManager, AudioFocusRequest focusRequest) {
        audioManager.requestAudioFocus(focusRequest);
    }
}
