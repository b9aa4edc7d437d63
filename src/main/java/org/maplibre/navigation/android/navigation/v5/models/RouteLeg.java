package org.maplibre.navigation.android.navigation.v5.models;

import java.util.List;

/**
 * The part of a route between two waypoints, as its steps.
 */
public class RouteLeg {

  private List<LegStep> steps;

  public List<LegStep> getSteps() {
    return steps;
  }
}
