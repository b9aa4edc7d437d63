package org.maplibre.navigation.android.navigation.v5.milestone;

/**
 * The milestone of a voice instruction: the text to speak and its SSML form.
 */
public class VoiceInstructionMilestone {

  private final String announcement;
  private final String ssmlAnnouncement;

  public VoiceInstructionMilestone(String announcement, String ssmlAnnouncement) {
    this.announcement = announcement;
    this.ssmlAnnouncement = ssmlAnnouncement;
  }

  public String getAnnouncement() {
    return announcement;
  }

  public String getSsmlAnnouncement() {
    return ssmlAnnouncement;
  }
}
