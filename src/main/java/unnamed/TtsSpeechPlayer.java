/*
 * textToSpeech and the ready flag are set from outside. TtsInitListener sets initialized only once
 * the engine reports success, so play stays silent until then.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import org.maplibre.navigation.android.navigation.ui.v5.voice.SpeechAnnouncement;
import org.maplibre.navigation.android.navigation.ui.v5.voice.SpeechPlayer;

/**
 * Speaks announcements with the platform's text-to-speech engine once it is initialized.
 */
public class TtsSpeechPlayer implements SpeechPlayer {

    /**
     * Every utterance shares this one id, so the progress listener cannot tell them apart.
     */
    private static final String UTTERANCE_ID = "default_id";

    public TextToSpeech textToSpeech;
    public boolean initialized;
    public boolean muted;

    @Override
    public void play(SpeechAnnouncement announcement) {
        if (!initialized || muted || announcement == null || announcement.announcement().isEmpty()) {
            return;
        }
        // QUEUE_ADD puts each announcement after any still being spoken instead of cutting them
        // off.
        textToSpeech.speak(announcement.announcement(), TextToSpeech.QUEUE_ADD, null, UTTERANCE_ID);
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public void setMuted(boolean isMuted) {
        muted = isMuted;
        // Muting also stops speech in progress, while unmuting only lets later announcements
        // through.
        if (isMuted && textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onOffRoute() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onDestroy() {
        // A shut-down engine cannot speak again, so play must not be called after this.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }
}
