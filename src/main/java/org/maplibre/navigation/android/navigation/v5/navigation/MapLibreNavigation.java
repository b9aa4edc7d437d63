/*
 * Tracks progress along a route. startNavigation flattens every leg's steps into two index-aligned
 * lists, the steps and their decoded points, then feeds onLocationChanged from either replayed
 * route points or GPS updates, never both. Each location goes through progressAt, which snaps it
 * to the closest segment, builds a RouteProgress for the progress listeners, and tells milestone
 * listeners when the nearest step changes. Between locations only stepIndex changes; the route and
 * step lists stay fixed until the next startNavigation.
 */
package org.maplibre.navigation.android.navigation.v5.navigation;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.maplibre.geojson.Point;
import org.maplibre.geojson.utils.PolylineUtils;
import org.maplibre.navigation.android.navigation.v5.milestone.MilestoneEventListener;
import org.maplibre.navigation.android.navigation.v5.milestone.VoiceInstructionMilestone;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.navigation.android.navigation.v5.models.LegStep;
import org.maplibre.navigation.android.navigation.v5.models.RouteLeg;
import org.maplibre.navigation.android.navigation.v5.routeprogress.ProgressChangeListener;
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress;

/**
 * Follows the driver along a route: each location taken (from the phone, or replayed along the
 * route when simulating) is snapped to the route, and the progress there goes to the progress
 * listeners; entering a new step tells the milestone listeners the maneuver ahead.
 */
public class MapLibreNavigation implements LocationListener {

  /** Step geometries are encoded polylines with five decimals. */
  private static final int POLYLINE_PRECISION = 5;
  /**
   * One second: the gap between replayed points, and also the minimum time between GPS updates
   * requested.
   */
  private static final long REPLAY_INTERVAL_MILLIS = 1000;
  private static final double EARTH_RADIUS_METERS = 6371008.8;

  /**
   * Copy-on-write lists let a listener add or remove listeners inside a callback without breaking
   * the loop calling it.
   */
  private final List<ProgressChangeListener> progressChangeListeners = new CopyOnWriteArrayList<>();
  private final List<MilestoneEventListener> milestoneEventListeners = new CopyOnWriteArrayList<>();
  private final List<NavigationEventListener> navigationEventListeners = new CopyOnWriteArrayList<>();
  /**
   * Posts to the main looper, the same looper GPS updates are delivered on, so replayed and real
   * locations reach onLocationChanged on one thread.
   */
  private final Handler replayHandler = new Handler(Looper.getMainLooper());
  private DirectionsRoute route;
  /**
   * steps and stepPoints share indices: stepPoints.get(i) is the decoded geometry of steps.get(i),
   * across all legs in order.
   */
  private final List<LegStep> steps = new ArrayList<>();
  private final List<List<Point>> stepPoints = new ArrayList<>();
  /**
   * Index of the step the last location snapped to; -1 means none yet, so the first location after
   * a start always raises a milestone.
   */
  private int stepIndex = -1;
  private LocationManager locationManager;

  /**
   * Starts following the route: with simulateRoute its points are replayed one a second,
   * otherwise the phone's GPS locations are taken.
   */
  @SuppressLint("MissingPermission")
  public void startNavigation(DirectionsRoute route, LocationManager locationManager, boolean simulateRoute) {
    // Drops replay posts from an earlier run, which would otherwise keep feeding its points
    // against the new route.
    replayHandler.removeCallbacksAndMessages(null);
    if (this.locationManager != null) {
      this.locationManager.removeUpdates(this);
      this.locationManager = null;
    }
    this.route = route;
    steps.clear();
    stepPoints.clear();
    stepIndex = -1;
    for (RouteLeg leg : route.getLegs()) {
      for (LegStep step : leg.getSteps()) {
        steps.add(step);
        stepPoints.add(PolylineUtils.decode(step.getGeometry(), POLYLINE_PRECISION));
      }
    }
    // Listeners hear onRunning(true) even when no location source starts, that is, without
    // simulation and with a null location manager.
    for (NavigationEventListener listener : navigationEventListeners) {
      listener.onRunning(true);
    }
    if (simulateRoute) {
      List<Point> replay = new ArrayList<>();
      for (List<Point> points : stepPoints) {
        replay.addAll(points);
      }
      for (int i = 0; i < replay.size(); i++) {
        Location location = new Location("replay");
        location.setLatitude(replay.get(i).latitude());
        location.setLongitude(replay.get(i).longitude());
        // Point i is posted i seconds from now: index 0 at once, index 60 a minute later. Replayed
        // locations carry only latitude and longitude.
        replayHandler.postDelayed(() -> onLocationChanged(location), i * REPLAY_INTERVAL_MILLIS);
      }
    } else if (locationManager != null) {
      this.locationManager = locationManager;
      // Minimum distance 0, so updates come by time alone; callbacks run on the main looper.
      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, REPLAY_INTERVAL_MILLIS, 0f, this, Looper.getMainLooper());
    }
  }

  public void stopNavigation() {
    // Route, steps and stepIndex are kept, so a direct onLocationChanged call still measures
    // against the last route.
    replayHandler.removeCallbacksAndMessages(null);
    if (locationManager != null) {
      locationManager.removeUpdates(this);
      locationManager = null;
    }
    for (NavigationEventListener listener : navigationEventListeners) {
      listener.onRunning(false);
    }
  }

  @Override
  public void onLocationChanged(Location location) {
    if (route == null) {
      return;
    }
    RouteProgress progress = progressAt(location);
    for (ProgressChangeListener listener : progressChangeListeners) {
      listener.onProgressChange(location, progress);
    }
  }

  /**
   * Snaps the location to the nearest point of the route's steps and measures what is left from
   * there: to the end of that step (the next maneuver) and to the end of the route.
   */
  private RouteProgress progressAt(Location location) {
    double total = 0;
    double[] stepLengths = new double[steps.size()];
    for (int i = 0; i < steps.size(); i++) {
      stepLengths[i] = length(stepPoints.get(i));
      total += stepLengths[i];
    }
    int nearestStep = 0;
    double nearestAlong = 0;
    // Starting at MAX_VALUE lets the first segment win; later ones need a strictly smaller offset,
    // so ties keep the earlier. Steps with fewer than two points have no segments and are never
    // picked.
    double nearestDistance = Double.MAX_VALUE;
    for (int i = 0; i < steps.size(); i++) {
      List<Point> points = stepPoints.get(i);
      double along = 0;
      for (int j = 0; j + 1 < points.size(); j++) {
        Point a = points.get(j);
        Point b = points.get(j + 1);
        double segment = distance(a, b);
        double t = projection(a, b, location);
        Point snapped = Point.fromLngLat(a.longitude() + t * (b.longitude() - a.longitude()),
            a.latitude() + t * (b.latitude() - a.latitude()));
        double off = distance(snapped, Point.fromLngLat(location.getLongitude(), location.getLatitude()));
        if (off < nearestDistance) {
          nearestDistance = off;
          nearestStep = i;
          // nearestAlong is metres from the step's start to the snapped point.
          nearestAlong = along + t * segment;
        }
        along += segment;
      }
    }
    // Example: steps of 100 m and 300 m, location snapped 40 m into step 1: traveled 140, step
    // remaining 260, distance remaining 260, fraction 140/400 = 0.35.
    double traveled = nearestAlong;
    for (int i = 0; i < nearestStep; i++) {
      traveled += stepLengths[i];
    }
    // On the last step there is no next one, so the step is its own upcoming step.
    LegStep upcoming = steps.get(Math.min(nearestStep + 1, steps.size() - 1));
    // A zero-length route counts as fully travelled rather than dividing by zero.
    RouteProgress progress = new RouteProgress(route, upcoming, stepLengths[nearestStep] - nearestAlong,
        total - traveled, total == 0 ? 1 : traveled / total);
    // Fires whenever the nearest step differs from the last, moving backward included; the SSML
    // form is left null.
    if (nearestStep != stepIndex) {
      stepIndex = nearestStep;
      String instruction = upcoming.getManeuver().getInstruction();
      for (MilestoneEventListener listener : milestoneEventListeners) {
        listener.onMilestoneEvent(progress, instruction, new VoiceInstructionMilestone(instruction, null));
      }
    }
    return progress;
  }

  /** Where along a-b (0 to 1) the location's foot lies, on a local flat projection. */
  private static double projection(Point a, Point b, Location location) {
    // Longitude differences are scaled by the cosine of a's latitude so both axes are comparable
    // lengths near a.
    double scale = Math.cos(Math.toRadians(a.latitude()));
    double bx = (b.longitude() - a.longitude()) * scale;
    double by = b.latitude() - a.latitude();
    double px = (location.getLongitude() - a.longitude()) * scale;
    double py = location.getLatitude() - a.latitude();
    double squared = bx * bx + by * by;
    if (squared == 0) {
      return 0;
    }
    // Clamped so the foot stays on the segment. Example: a at latitude 0, b at latitude 1 on one
    // meridian; a location at latitude 0.5 gives 0.5, at latitude 2 gives 1.
    return Math.max(0, Math.min(1, (px * bx + py * by) / squared));
  }

  private static double length(List<Point> points) {
    double length = 0;
    for (int i = 0; i + 1 < points.size(); i++) {
      length += distance(points.get(i), points.get(i + 1));
    }
    return length;
  }

  /** Great-circle distance in metres. */
  private static double distance(Point from, Point to) {
    double dLat = Math.toRadians(to.latitude() - from.latitude());
    double dLng = Math.toRadians(to.longitude() - from.longitude());
    double a = Math.pow(Math.sin(dLat / 2), 2)
        + Math.cos(Math.toRadians(from.latitude())) * Math.cos(Math.toRadians(to.latitude())) * Math.pow(Math.sin(dLng / 2), 2);
    return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(a));
  }

  public void addProgressChangeListener(ProgressChangeListener listener) {
    progressChangeListeners.add(listener);
  }

  /** A null listener removes them all. */
  public void removeProgressChangeListener(ProgressChangeListener listener) {
    if (listener == null) {
      progressChangeListeners.clear();
    } else {
      // Removes only the first matching entry, so a listener added twice stays registered once.
      progressChangeListeners.remove(listener);
    }
  }

  public void addMilestoneEventListener(MilestoneEventListener listener) {
    milestoneEventListeners.add(listener);
  }

  /** A null listener removes them all. */
  public void removeMilestoneEventListener(MilestoneEventListener listener) {
    if (listener == null) {
      milestoneEventListeners.clear();
    } else {
      milestoneEventListeners.remove(listener);
    }
  }

  public void addNavigationEventListener(NavigationEventListener listener) {
    navigationEventListeners.add(listener);
  }
}
