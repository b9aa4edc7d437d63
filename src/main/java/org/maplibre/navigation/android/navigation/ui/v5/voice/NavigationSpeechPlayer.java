package org.maplibre.navigation.android.navigation.ui.v5.voice;

import java.util.ArrayList;

/**
 * Default implementation of the SpeechPlayer.
 * <p>
 * Announcements are played with TTS.
 */
public class NavigationSpeechPlayer implements SpeechPlayer {

  /**
   * Its player list holds the TTS player the provider created, so the loops below reach that same
   * player.
   */
  public final SpeechPlayerProvider provider;

  /**
   * Kept here as well as pushed to each player, so isMuted answers without asking the players.
   */
  public boolean muted;

  /**
   * Constructor
   *
   * @param provider {@link SpeechPlayerProvider}
   */
  public NavigationSpeechPlayer(SpeechPlayerProvider provider) {
    this.provider = provider;
  }

  /**
   * Checks if the speech player is muted
   *
   * @return true if muted
   */
  @Override
  public boolean isMuted() {
    return muted;
  }

  /**
   * Destroys all players of the provider
   */
  @Override
  public void onDestroy() {
    for (SpeechPlayer player : (ArrayList<SpeechPlayer>) provider.players) {
      player.onDestroy();
    }
  }

  /**
   * Notifies all players of the provider that the route was left
   */
  @Override
  public void onOffRoute() {
    for (SpeechPlayer player : (ArrayList<SpeechPlayer>) provider.players) {
      player.onOffRoute();
    }
  }

  /**
   * Plays the instruction with the TTS.
   *
   * @param announcement object containing all information required to issue an announcement
   */
  @Override
  public void play(SpeechAnnouncement announcement) {
    // Only the provider's TTS player speaks here. The mute, off-route and destroy calls fan out
    // over the whole list instead.
    provider.speechPlayer.play(announcement);
  }

  /**
   * Allows programmatically sets the mute variable for voice instructions that are about to be
   * played.
   *
   * @param muted true for mute, false for unmute
   */
  @Override
  public void setMuted(boolean muted) {
    this.muted = muted;
    for (SpeechPlayer player : (ArrayList<SpeechPlayer>) provider.players) {
      player.setMuted(muted);
    }
  }
}
