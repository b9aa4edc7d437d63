package org.maplibre.navigation.android.navigation.v5.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Fills in the language and distance units a route leaves open from the device's locale.
 */
public class LocaleUtils {

  public static final String IMPERIAL = "imperial";
  public static final String METRIC = "metric";

  /** Imperial in the United States, Liberia and Myanmar, metric elsewhere. */
  public String getUnitTypeForLocale(Locale locale) {
    switch (locale.getCountry()) {
      case "US":
      case "LR":
      case "MM":
        return IMPERIAL;
      default:
        return METRIC;
    }
  }

  public Locale inferDeviceLocale(Context context) {
    return context.getResources().getConfiguration().getLocales().get(0);
  }

  public String getNonEmptyLanguage(Context context, String language) {
    return language == null ? inferDeviceLocale(context).getLanguage() : language;
  }

  public String retrieveNonNullUnitType(Context context, String unitType) {
    return unitType == null ? getUnitTypeForLocale(inferDeviceLocale(context)) : unitType;
  }
}
