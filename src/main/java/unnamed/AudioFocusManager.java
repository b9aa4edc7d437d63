/*
 * Asks for and gives up audio focus either directly on an AudioManager or by forwarding to another
 * AudioFocusManager; the constructor fixes which of the two an instance uses.
 */
package unnamed;

import android.media.AudioManager;

/**
 * Requests and abandons transient audio focus for spoken instructions, either on the audio
 * manager itself or through another focus manager.
 */
public class AudioFocusManager {

    public final AudioManager audioManager;
    public final AudioFocusManager delegate;

    public AudioFocusManager(AudioManager audioManager) {
        this.audioManager = audioManager;
        this.delegate = null;
    }

    public AudioFocusManager(AudioFocusManager delegate) {
        this.audioManager = null;
        this.delegate = delegate;
    }

    public void requestAudioFocus() {
        if (delegate != null) {
            delegate.requestAudioFocus();
        } else if (audioManager != null) {
            // Transient focus on the music stream that lets other players duck, with no listener,
            // so later focus changes are not reported back.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }
    }

    public void abandonAudioFocus() {
        if (delegate != null) {
            delegate.abandonAudioFocus();
        } else if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
    }
}
