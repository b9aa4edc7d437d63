/*
 * Keeps the navigation map's state and steers its camera. Locations arrive both from the presenter
 * and from this class's own progress listener. Each one is stored and, while isCameraTracking is
 * true, the camera jumps to it at a fixed zoom and tilt. The route overview turns tracking off and
 * frames the stored location and destination; recenter and resume turn tracking back on. Tracking
 * and way name visibility survive recreation through saveStateWith and restoreFrom.
 */
package org.maplibre.navigation.android.navigation.ui.v5.map;

import android.location.Location;
import android.os.Bundle;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.geojson.Point;
import org.maplibre.navigation.android.navigation.ui.v5.utils.MapUtils;
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigation;

/**
 * The map of the navigation screen: the route line and destination marker, the driver's location,
 * and a camera that follows the driver or shows the whole route.
 */
public class NavigationMapLibreMap {

  /**
   * Layer ids used when the route and the destination are added to the style.
   */
  static final String ROUTE_LAYER_ID = "maplibre-navigation-route-layer";
  static final String DESTINATION_LAYER_ID = "maplibre-navigation-destination-layer";
  /**
   * The tracking camera is close and tilted; the overview zoom is only an upper bound on how close
   * the overview gets.
   */
  private static final double TRACKING_ZOOM = 17;
  private static final double TRACKING_TILT = 50;
  private static final double OVERVIEW_ZOOM = 13;

  private final MapView mapView;
  private final MapLibreMap mapLibreMap;
  public DirectionsRoute route;
  public Point destination;
  public Location location;
  public boolean isWaynameVisible;
  /**
   * Starts true, so the first location received moves the camera.
   */
  public boolean isCameraTracking = true;

  public NavigationMapLibreMap(MapView mapView, MapLibreMap mapLibreMap) {
    this.mapView = mapView;
    this.mapLibreMap = mapLibreMap;
  }

  public void onStart() {
    // Keeps the display on only while the screen is started.
    mapView.setKeepScreenOn(true);
  }

  public void onStop() {
    mapView.setKeepScreenOn(false);
  }

  /**
   * Only the route and destination are dropped; the last location stays.
   */
  public void onDestroy() {
    route = null;
    destination = null;
  }

  public void saveStateWith(String key, Bundle outState) {
    outState.putParcelable(key, new NavigationMapLibreMapInstanceState(isWaynameVisible, isCameraTracking));
  }

  public void restoreFrom(NavigationMapLibreMapInstanceState instanceState) {
    isWaynameVisible = instanceState.isWaynameVisible;
    isCameraTracking = instanceState.isCameraTracking;
  }

  public void drawRoute(DirectionsRoute route) {
    this.route = route;
    MapUtils.addLayerToMap(mapLibreMap.getStyle(), new Layer(ROUTE_LAYER_ID), null);
  }

  public void addDestinationMarker(Point point) {
    destination = point;
    MapUtils.addLayerToMap(mapLibreMap.getStyle(), new Layer(DESTINATION_LAYER_ID), null);
  }

  /** The map's location follows the navigation's snapped progress as well as the view model's. */
  public void addProgressChangeListener(MapLibreNavigation navigation) {
    navigation.addProgressChangeListener((location, routeProgress) -> updateLocation(location));
  }

  public void updateLocation(Location location) {
    this.location = location;
    // With tracking off, as during an overview, the location is stored but the camera stays where
    // it is.
    if (isCameraTracking) {
      follow(location);
    }
  }

  /**
   * Only re-enables tracking; the camera moves on the next location update.
   */
  public void startCamera(DirectionsRoute route) {
    isCameraTracking = true;
  }

  public void resumeCamera(Location location) {
    isCameraTracking = true;
    follow(location);
  }

  public void resetCameraPositionWith(int trackingMode) {
    isCameraTracking = true;
    // Without a known location, the camera waits for the next update.
    if (location != null) {
      follow(location);
    }
  }

  public void resetPadding() {
    mapLibreMap.setPadding(0, 0, 0, 0);
  }

  /** Stops following and shows the way from the driver to the destination inside the padding. */
  public void showRouteOverview(int[] padding) {
    isCameraTracking = false;
    // Padding is taken from the four-element array in left, top, right, bottom order.
    mapLibreMap.setPadding(padding[0], padding[1], padding[2], padding[3]);
    if (location != null && destination != null) {
      // The midpoint is a plain average of the coordinates; for example, (52.0, 13.0) and (52.2,
      // 13.4) give (52.1, 13.2).
      LatLng middle = new LatLng((location.getLatitude() + destination.latitude()) / 2,
          (location.getLongitude() + destination.longitude()) / 2);
      // Zooms out until both ends fit in about one 256 px tile width.
      double span = Math.max(Math.abs(location.getLatitude() - destination.latitude()),
          Math.abs(location.getLongitude() - destination.longitude()));
      // With those ends the span is 0.4 degrees, 360 / 0.4 = 900 and log2(900) is about 9.8, so
      // the zoom is 9.8. A 0.01 degree span gives about 15.1, which is capped to 13, and equal
      // points give 13.
      double zoom = span == 0 ? OVERVIEW_ZOOM : Math.min(OVERVIEW_ZOOM, Math.log(360 / span) / Math.log(2));
      mapLibreMap.setCameraPosition(new CameraPosition(middle, zoom, 0, 0));
    }
  }

  public void updateWaynameQueryMap(boolean isVisible) {
    isWaynameVisible = isVisible;
  }

  private void follow(Location location) {
    LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
    // The location's bearing rotates the map so that the direction of travel faces up.
    mapLibreMap.setCameraPosition(new CameraPosition(target, TRACKING_ZOOM, TRACKING_TILT, location.getBearing()));
  }
}
