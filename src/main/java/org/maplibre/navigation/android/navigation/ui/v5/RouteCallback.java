/*
 * The OkHttp callback for the directions request. It parses the JSON body and takes the first
 * element of its routes array as a DirectionsRoute. It then builds options from the activity's
 * location service and simulate flag and starts navigation on the UI thread, with the activity as
 * the listener.
 */
package org.maplibre.navigation.android.navigation.ui.v5;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;

import timber.log.Timber;

/**
 * Takes the direction API's answer for BeNavigationActivity: its first route is navigated, with
 * the phone's locations or, when the trip asked for it, the route simulated.
 */
public class RouteCallback implements Callback {

  public final BeNavigationActivity activity;

  public RouteCallback(BeNavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(@NonNull Call call, @NonNull IOException e) {
    // Nothing changes on screen; the failure is only logged.
    Timber.e(e, "calculateRoute failed");
  }

  @Override
  public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
    // The body can be read only once, so it is kept as a string for both the parsing and the log
    // line.
    String body = response.body().string();
    // Error responses are not parsed, and a body without a routes array gives null.
    JsonArray routes = response.isSuccessful()
        ? JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("routes") : null;
    if (!response.isSuccessful() || routes == null || routes.size() == 0) {
      Timber.w("calculateRoute found no route: %s", body);
      return;
    }
    // Only the first route is used, even when the answer holds alternatives.
    DirectionsRoute route = new Gson().fromJson(routes.get(0), DirectionsRoute.class);
    NavigationViewOptions options = NavigationViewOptions.builder()
        .directionsRoute(route)
        .locationManager((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
        .shouldSimulateRoute(activity.simulateRoute)
        .navigationListener(activity)
        .build();
    // OkHttp calls back on a background thread, so the work on the view is posted to the UI
    // thread.
    activity.runOnUiThread(() -> activity.navigationView.startNavigation(options));
  }
}
