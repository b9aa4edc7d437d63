/*
 * Builds one text-to-speech player wired to audio-focus handling and exposes it both directly and
 * inside a player list. The constructor creates two focus managers (one wrapping the system audio
 * manager), a speech listener holding the outer one, then the player, whose engine receives an
 * init listener given the player, language and speech listener.
 */
package org.maplibre.navigation.android.navigation.ui.v5.voice;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.maplibre.navigation.android.navigation.ui.v5.ConnectivityStatusProvider;

import unnamed.AudioFocusManager;
import unnamed.SpeechListener;
import unnamed.TtsInitListener;
import unnamed.TtsSpeechPlayer;

public class SpeechPlayerProvider {

  /**
   * Starts empty; the constructor adds exactly one entry, the same object as speechPlayer.
   */
  public final ArrayList players = new ArrayList<>(2);
  public final TtsSpeechPlayer speechPlayer;

  public SpeechPlayerProvider(@NonNull Context context, String language, boolean extendedSSMLEnabled) {
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    // The focus manager wraps a second one that talks to the audio manager
    AudioFocusManager audioFocusDelegate = new AudioFocusManager(audioManager);
    AudioFocusManager audioFocusManager = new AudioFocusManager(audioFocusDelegate);
    SpeechListener speechListener = new SpeechListener(9);
    speechListener.audioFocusManager = audioFocusManager;

    TtsSpeechPlayer ttsPlayer = new TtsSpeechPlayer();
    // The player is marked uninitialized before its engine is created and handed to the init
    // listener.
    ttsPlayer.initialized = false;
    ttsPlayer.textToSpeech = new TextToSpeech(context, new TtsInitListener(ttsPlayer, language, speechListener));
    speechPlayer = ttsPlayer;
    players.add(speechPlayer);

    new ConnectivityStatusProvider(context);
  }
}
