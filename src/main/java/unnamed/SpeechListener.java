package unnamed;

import android.speech.tts.UtteranceProgressListener;

/**
 * Holds audio focus while an utterance is spoken.
 */
public class SpeechListener extends UtteranceProgressListener {

    /**
     * Which of the extracted listener forms this instance is.
     */
    public final int kind;
    public AudioFocusManager audioFocusManager;

    public SpeechListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart(String utteranceId) {
        if (audioFocusManager != null) {
            audioFocusManager.requestAudioFocus();
        }
    }

    @Override
    public void onDone(String utteranceId) {
        if (audioFocusManager != null) {
            audioFocusManager.abandonAudioFocus();
        }
    }

    @Override
    public void onError(String utteranceId) {
        onDone(utteranceId);
    }
}
