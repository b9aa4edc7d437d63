package org.maplibre.navigation.android.navigation.v5.navigation;

/**
 * Options of a navigation: the increment (metres or feet) short distances are rounded to and the
 * clock format of arrival times.
 */
public class MapLibreNavigationOptions {

  /** Arrival times follow the device's 12/24-hour setting. */
  public static final int NONE_SPECIFIED = -1;
  public static final int TWENTY_FOUR_HOURS = 1;

  private final int roundingIncrement = 50;
  private final int timeFormatType = NONE_SPECIFIED;

  public int getRoundingIncrement() {
    return roundingIncrement;
  }

  public int getTimeFormatType() {
    return timeFormatType;
  }
}
