package org.maplibre.navigation.android.navigation;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "org.maplibre.navigation.android.navigation";
  public static final String BUILD_TYPE = "release";
  public static final String MAPLIBRE_NAVIGATION_SDK_IDENTIFIER = "maplibre-navigation-android";
  public static final String MAPLIBRE_NAVIGATION_EVENTS_USER_AGENT = "maplibre-navigation-android/1.0.0";
  public static final String MAPLIBRE_NAVIGATION_VERSION_NAME = "1.0.0";
}
