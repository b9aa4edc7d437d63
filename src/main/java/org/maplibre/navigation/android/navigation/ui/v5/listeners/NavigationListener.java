package org.maplibre.navigation.android.navigation.ui.v5.listeners;

/**
 * Told when the driver cancels the navigation and when the navigation starts and stops running.
 */
public interface NavigationListener {

  void onCancelNavigation();

  void onNavigationFinished();

  void onNavigationRunning();
}
