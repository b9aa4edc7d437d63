package org.maplibre.navigation.android.navigation.v5.models;

/**
 * The maneuver that starts a step, with the instruction the driver reads.
 */
public class StepManeuver {

  private String instruction;

  public String getInstruction() {
    return instruction;
  }
}
