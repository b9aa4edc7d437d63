package org.maplibre.navigation.android.navigation.v5.routeprogress;

import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.navigation.android.navigation.v5.models.LegStep;

/**
 * Where the driver is along the route: the step being driven, the next maneuver and what is left
 * of the step and of the route.
 */
public class RouteProgress {

  private final DirectionsRoute directionsRoute;
  private final LegStep upcomingStep;
  private final double stepDistanceRemaining;
  private final double distanceRemaining;
  private final double fractionTraveled;

  public RouteProgress(DirectionsRoute directionsRoute, LegStep upcomingStep, double stepDistanceRemaining,
                       double distanceRemaining, double fractionTraveled) {
    this.directionsRoute = directionsRoute;
    this.upcomingStep = upcomingStep;
    this.stepDistanceRemaining = stepDistanceRemaining;
    this.distanceRemaining = distanceRemaining;
    this.fractionTraveled = fractionTraveled;
  }

  /**
   * The step after the one being driven (the step itself on the last one): its maneuver is the
   * next instruction.
   */
  public LegStep upcomingStep() {
    return upcomingStep;
  }

  /** Metres to the next maneuver. */
  public double stepDistanceRemaining() {
    return stepDistanceRemaining;
  }

  /** Metres to the destination. */
  public double distanceRemaining() {
    return distanceRemaining;
  }

  /** Seconds to the destination: the route's time for the part not yet travelled. */
  public double durationRemaining() {
    return directionsRoute.getDuration() * (1 - fractionTraveled);
  }
}
