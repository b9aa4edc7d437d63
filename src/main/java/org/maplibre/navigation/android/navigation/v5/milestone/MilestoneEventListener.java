package org.maplibre.navigation.android.navigation.v5.milestone;

import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress;

/**
 * Told when the driver enters a new step: the instruction of the maneuver ahead, as a voice
 * milestone.
 */
public interface MilestoneEventListener {

  void onMilestoneEvent(RouteProgress routeProgress, String instruction, VoiceInstructionMilestone milestone);
}
