/*
 * Lists the operations the presenter drives on the navigation screen: the summary sheet, the way
 * name chip, the recenter button, the route line, the destination marker and the camera. Two
 * methods answer queries (sheet hidden, recenter visible); the rest are commands that return
 * nothing.
 */
package org.maplibre.navigation.android.navigation.ui.v5;

import android.location.Location;

import org.maplibre.geojson.Point;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;

/**
 * What NavigationPresenter asks of the navigation view.
 */
public interface NavigationContract {

  interface View {

    /**
     * Takes a BottomSheetBehavior state constant.
     */
    void setSummaryBehaviorState(int state);

    void setSummaryBehaviorHideable(boolean isHideable);

    boolean isSummaryBottomSheetHidden();

    void updateWayNameVisibility(boolean isVisible);

    void updateWayNameView(String wayName);

    void resetCameraPosition();

    void showRecenterBtn();

    void hideRecenterBtn();

    boolean isRecenterButtonVisible();

    void drawRoute(DirectionsRoute directionsRoute);

    void addMarker(Point point);

    void updateNavigationMap(Location location);

    void updateCameraRouteOverview();

    void startCamera(DirectionsRoute directionsRoute);

    void resumeCamera(Location location);

    void updateGpsWarningVisibility(boolean isVisible);
  }
}
