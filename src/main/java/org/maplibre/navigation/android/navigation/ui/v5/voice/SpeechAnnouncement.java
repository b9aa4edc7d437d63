package org.maplibre.navigation.android.navigation.ui.v5.voice;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import org.maplibre.navigation.android.navigation.v5.milestone.VoiceInstructionMilestone;

/**
 * This holds the state/values before issuing a voice announcement.
 */
@AutoValue
public abstract class SpeechAnnouncement {

  /**
   * Instructs about one specific maneuver to be spoken in the user's (or system's)
   * selected language.
   * <p>
   * Example instruction : "Turn left onto 52nd Ave"
   *
   * @return announcement instruction as a String
   */
  public abstract String announcement();

  /**
   * If available, contains embedded ssml
   *
   * @return SSML as a String
   */
  @Nullable
  public abstract String ssmlAnnouncement();

  /**
   * Optionally, the milestone used to specify this announcement
   *
   * @return the voice instruction milestone used to specify this announcement
   */
  @Nullable
  public abstract VoiceInstructionMilestone voiceInstructionMilestone();

  /**
   * To convert this AutoValue object back into a builder, in order to set/alter one/or
   * multiple values
   *
   * @return {@link Builder}
   */
  public abstract Builder toBuilder();

  public static SpeechAnnouncement.Builder builder() {
    return new AutoValue_SpeechAnnouncement.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    /**
     * Required. AutoValue rejects null here. If a milestone is also set, build replaces this value
     * with the milestone's announcement.
     */
    public abstract Builder announcement(String announcement);

    public abstract Builder ssmlAnnouncement(@Nullable String ssmlAnnouncement);

    /**
     * Builds the Voice announcement class given the following parameters or defaults.
     * If a milestone is set, its announcement and SSML replace the ones set before.
     *
     * @return {@link SpeechAnnouncement}
     */
    public SpeechAnnouncement build() {
      // A set milestone wins. Its announcement and SSML overwrite any values set directly on this
      // builder.
      VoiceInstructionMilestone voiceInstructionMilestone = voiceInstructionMilestone();
      if (voiceInstructionMilestone != null) {
        ssmlAnnouncement(voiceInstructionMilestone.getSsmlAnnouncement());
        announcement(voiceInstructionMilestone.getAnnouncement());
      }
      // AutoValue throws here if announcement was never set, because it is the one property not
      // marked nullable.
      return autoBuild();
    }

    public abstract SpeechAnnouncement autoBuild();

    /**
     * Optional.  Set the voice instruction milestone to be used for specifying this announcement.
     *
     * @param voiceInstructionMilestone the voice instruction milestone
     * @return {@link SpeechAnnouncement.Builder}
     */
    public abstract Builder voiceInstructionMilestone(
        @Nullable VoiceInstructionMilestone voiceInstructionMilestone);


    /**
     * Returns null when no milestone was set. In that case the directly set announcement and SSML
     * are kept as they are.
     */
    @Nullable
    public abstract VoiceInstructionMilestone voiceInstructionMilestone();
  }
}
