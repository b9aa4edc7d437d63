package org.maplibre.navigation.android.navigation.ui.v5;

import android.content.Context;
import android.content.Intent;

import xyz.be.driver.app.ContextExtsKt;

/**
 * Starts the in-app turn-by-turn navigation (BeNavigationActivity) from the driver's position to a
 * destination; the route itself is asked for by the navigation screen.
 */
public class NavigationLauncher {

    /**
     * Opens BeNavigationActivity with the extras its own start() puts.
     */
    public static void startBeNavigation(Context context, String accessToken, String vehicleId, double originLat, double originLng, double destinationLat, double destinationLng, boolean simulateRoute) {
        Intent intent = new Intent(context, BeNavigationActivity.class);
        intent.putExtra("KEY_ACCESS_TOKEN", accessToken);
        intent.putExtra("KEY_VEHICLE_ID", vehicleId);
        intent.putExtra("KEY_ORIGIN_LAT", originLat);
        intent.putExtra("KEY_ORIGIN_LNG", originLng);
        intent.putExtra("KEY_DESTINATION_LAT", destinationLat);
        intent.putExtra("KEY_DESTINATION_LNG", destinationLng);
        intent.putExtra("KEY_IS_SIMULATE_ROUTE", simulateRoute);
        ContextExtsKt.safeStartActivity(context, intent);
    }

    /**
     * Called when the navigation screen closes. The launcher hands everything to the screen as
     * intent extras and stores nothing, so there is nothing left to clear.
     */
    public static void cleanUpPreferences(Context context) {
    }
}
