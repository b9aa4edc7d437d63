package org.maplibre.navigation.android.navigation.ui.v5;

/**
 * Told once the navigation view's map is ready, with whether a navigation is already running.
 */
public interface OnNavigationReadyCallback {

  void onNavigationReady(boolean isRunning);
}
