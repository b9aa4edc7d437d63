package org.maplibre.navigation.android.navigation.v5.routeprogress;

import android.location.Location;

/**
 * Told of every location the navigation takes, with the progress along the route there.
 */
public interface ProgressChangeListener {

  void onProgressChange(Location location, RouteProgress routeProgress);
}
