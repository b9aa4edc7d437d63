package org.maplibre.navigation.android.navigation.ui.v5;

import android.location.Location;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.maplibre.geojson.Point;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;

/**
 * Turns the view model's route, destination and locations and the recenter and overview clicks
 * into calls on the navigation view.
 */
public class NavigationPresenter {

  public final NavigationContract.View view;
  /** Set when the screen comes back with a running navigation: the camera resumes at the next location. */
  public boolean resumeState;

  public NavigationPresenter(NavigationContract.View view) {
    this.view = view;
  }

  public void onRecenterClick() {
    view.setSummaryBehaviorHideable(false);
    view.setSummaryBehaviorState(BottomSheetBehavior.STATE_EXPANDED);
    view.updateWayNameVisibility(true);
    view.resetCameraPosition();
    view.hideRecenterBtn();
  }

  public void onRouteOverviewClick() {
    view.updateWayNameVisibility(false);
    view.updateCameraRouteOverview();
    view.showRecenterBtn();
  }

  public void onRouteUpdate(DirectionsRoute directionsRoute) {
    view.drawRoute(directionsRoute);
    if (resumeState && view.isRecenterButtonVisible()) {
      view.updateCameraRouteOverview();
    } else {
      view.startCamera(directionsRoute);
    }
  }

  public void onDestinationUpdate(Point point) {
    view.addMarker(point);
  }

  public void onNavigationLocationUpdate(Location location) {
    if (resumeState && !view.isRecenterButtonVisible()) {
      view.resumeCamera(location);
      resumeState = false;
    }
    view.updateNavigationMap(location);
  }
}
