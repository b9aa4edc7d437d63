/*
 * A read-only view over a Builder: build() wraps the builder itself, and each accessor reads the
 * matching builder field at the time of the call. Callers chain the setters, call build() and hand
 * the result to the view that starts navigation.
 */
package org.maplibre.navigation.android.navigation.ui.v5;

import android.location.LocationManager;

import org.maplibre.navigation.android.navigation.ui.v5.listeners.NavigationListener;
import org.maplibre.navigation.android.navigation.v5.milestone.MilestoneEventListener;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigationOptions;
import org.maplibre.navigation.android.navigation.v5.routeprogress.ProgressChangeListener;

/**
 * What BeNavigationView.startNavigation runs: the route, where locations come from (the phone's
 * location manager, or the route replayed when simulating), the navigation options and the
 * host's listeners.
 */
public class NavigationViewOptions {

  /**
   * Held by reference, not copied, so changing the builder after build() changes what these
   * accessors return.
   */
  private final Builder builder;

  private NavigationViewOptions(Builder builder) {
    this.builder = builder;
  }

  public static Builder builder() {
    return new Builder();
  }

  public DirectionsRoute directionsRoute() {
    return builder.directionsRoute;
  }

  public MapLibreNavigationOptions navigationOptions() {
    return builder.navigationOptions;
  }

  public LocationManager locationManager() {
    return builder.locationManager;
  }

  public boolean shouldSimulateRoute() {
    return builder.shouldSimulateRoute;
  }

  public boolean waynameChipEnabled() {
    return builder.waynameChipEnabled;
  }

  public NavigationListener navigationListener() {
    return builder.navigationListener;
  }

  public ProgressChangeListener progressChangeListener() {
    return builder.progressChangeListener;
  }

  public MilestoneEventListener milestoneEventListener() {
    return builder.milestoneEventListener;
  }

  public static class Builder {
    private DirectionsRoute directionsRoute;
    /**
     * Defaults come from a fresh MapLibreNavigationOptions; each builder owns its own instance.
     */
    private final MapLibreNavigationOptions navigationOptions = new MapLibreNavigationOptions();
    private LocationManager locationManager;
    /**
     * False unless set, so the location manager supplies the positions.
     */
    private boolean shouldSimulateRoute;
    /**
     * Final and true, so every options object built here reports the way name chip as enabled.
     */
    private final boolean waynameChipEnabled = true;
    private NavigationListener navigationListener;
    private ProgressChangeListener progressChangeListener;
    private MilestoneEventListener milestoneEventListener;

    /**
     * Each setter returns this so that calls can be chained; if directionsRoute is never set,
     * directionsRoute() returns null.
     */
    public Builder directionsRoute(DirectionsRoute directionsRoute) {
      this.directionsRoute = directionsRoute;
      return this;
    }

    public Builder locationManager(LocationManager locationManager) {
      this.locationManager = locationManager;
      return this;
    }

    public Builder shouldSimulateRoute(boolean shouldSimulateRoute) {
      this.shouldSimulateRoute = shouldSimulateRoute;
      return this;
    }

    public Builder navigationListener(NavigationListener navigationListener) {
      this.navigationListener = navigationListener;
      return this;
    }

    /**
     * May be called more than once; every result shares the same builder, so they stay in step.
     */
    public NavigationViewOptions build() {
      return new NavigationViewOptions(this);
    }
  }
}
