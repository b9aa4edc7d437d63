/*
 * Chooses where route requests go and which map style to use, based on a process-wide production
 * flag. The flag starts true and `init` can change it. A `be.backend.url` system property
 * overrides only the direction endpoint.
 */
package org.maplibre.navigation.android.navigation.ui.v5;

import android.content.Context;

public class BeNavigation {

  public static boolean production = true;

  public static void init(boolean isProduction) {
    BeNavigation.production = isProduction;
  }

  public static String getDirectionApiDomain(Context context) {
    // The be.backend.url setting, when given, takes the place of the direction API.
    String backendUrl = System.getProperty("be.backend.url");
    if (backendUrl != null) {
      // The path is appended with no separator, so the property value must end with its own slash.
      return backendUrl + "api/v1/map-services/navigation/direction";
    }
    if (production) {
      return context.getString(R.string.be_map_direction_api_production);
    } else {
      return context.getString(R.string.be_map_direction_api_staging);
    }
  }

  public static Integer getMapStyle() {
    // Returns a string resource id rather than the style text, so callers resolve it through a
    // `Context`.
    return production ? R.string.be_map_style_production : R.string.be_map_style_staging;
  }

}
