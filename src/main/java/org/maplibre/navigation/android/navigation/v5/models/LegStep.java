package org.maplibre.navigation.android.navigation.v5.models;

/**
 * One step of a leg: the maneuver it starts with and the way it follows (an encoded polyline).
 */
public class LegStep {

  private String geometry;
  private StepManeuver maneuver;

  public String getGeometry() {
    return geometry;
  }

  public StepManeuver getManeuver() {
    return maneuver;
  }
}
