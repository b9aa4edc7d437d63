/*
 * Contract for a voice announcement player: playing, mute state, reacting to going off route, and
 * release.
 */
package org.maplibre.navigation.android.navigation.ui.v5.voice;

/**
 * Plays voice announcements during navigation.
 */
public interface SpeechPlayer {

  void play(SpeechAnnouncement announcement);

  boolean isMuted();

  void setMuted(boolean isMuted);

  void onOffRoute();

  void onDestroy();
}
