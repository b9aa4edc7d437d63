package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Marks the player ready when the engine starts, in the given language, with the speech listener
 * following its utterances.
 */
public class TtsInitListener implements TextToSpeech.OnInitListener {

    public final TtsSpeechPlayer player;
    public final String language;
    public final SpeechListener speechListener;

    public TtsInitListener(TtsSpeechPlayer player, String language, SpeechListener speechListener) {
        this.player = player;
        this.language = language;
        this.speechListener = speechListener;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            return;
        }
        player.initialized = true;
        if (language != null) {
            player.textToSpeech.setLanguage(Locale.forLanguageTag(language));
        }
        player.textToSpeech.setOnUtteranceProgressListener(speechListener);
    }
}
