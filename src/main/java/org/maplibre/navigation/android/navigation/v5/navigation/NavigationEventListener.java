package org.maplibre.navigation.android.navigation.v5.navigation;

/**
 * Told when the navigation starts and stops running.
 */
public interface NavigationEventListener {

  void onRunning(boolean running);
}
