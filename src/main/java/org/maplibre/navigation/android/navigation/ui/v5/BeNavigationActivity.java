/*
 * Full-screen navigation screen, launched through `start` with the route endpoints, vehicle and
 * access token as intent extras. `onCreate` reads the extras and hands itself to the navigation
 * view as the ready callback. When the view reports ready, the activity posts a JSON route request
 * to the direction endpoint and passes the response to `RouteCallback`. Every lifecycle event is
 * forwarded to the view. A GPS provider receiver is registered while the activity is resumed, so
 * the view's GPS warning follows the provider state.
 */
package org.maplibre.navigation.android.navigation.ui.v5;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.maplibre.navigation.android.navigation.ui.v5.listeners.NavigationListener;

import timber.log.Timber;

import unnamed.ProvidersChangedReceiver;

public class BeNavigationActivity extends AppCompatActivity implements OnNavigationReadyCallback, NavigationListener {

    public static String KEY_ACCESS_TOKEN = "KEY_ACCESS_TOKEN";
    public static String KEY_VEHICLE_ID = "KEY_VEHICLE_ID";
    public static String KEY_ORIGIN_LAT = "KEY_ORIGIN_LAT";
    public static String KEY_ORIGIN_LNG = "KEY_ORIGIN_LNG";
    public static String KEY_DESTINATION_LAT = "KEY_DESTINATION_LAT";
    public static String KEY_DESTINATION_LNG = "KEY_DESTINATION_LNG";
    public static String KEY_IS_SIMULATE_ROUTE = "KEY_IS_SIMULATE_ROUTE";

    public BeNavigationView navigationView;
    public String accessToken;
    public String vehicleId;
    public Double originLat;
    public Double originLng;
    public Double destinationLat;
    public Double destinationLng;
    public Boolean simulateRoute;
    public Call routeCall;

    /**
     * The coordinates and flag are stored as boxed values, so a null argument reads back in
     * `onCreate` as the default 0 or false.
     */
    public static void start(Context context, String accessToken, String vehicleId, Double originLat, Double originLng, Double destinationLat, Double destinationLng, Boolean simulateRoute) {
        Intent intent = new Intent(context, BeNavigationActivity.class);
        intent.putExtra(KEY_ACCESS_TOKEN, accessToken);
        intent.putExtra(KEY_VEHICLE_ID, vehicleId);
        intent.putExtra(KEY_ORIGIN_LAT, originLat);
        intent.putExtra(KEY_ORIGIN_LNG, originLng);
        intent.putExtra(KEY_DESTINATION_LAT, destinationLat);
        intent.putExtra(KEY_DESTINATION_LNG, destinationLng);
        intent.putExtra(KEY_IS_SIMULATE_ROUTE, simulateRoute);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // `BeNavigationView.onBackPressed` returns false as written, so back always falls through
        // to the default handling, which finishes the activity.
        if (!navigationView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCancelNavigation() {
        // Clears the launcher preferences before finishing, as `onNavigationFinished` also does.
        NavigationLauncher.cleanUpPreferences(this);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before `super.onCreate` so the theme is in place before the layout is inflated.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_navigation);
        navigationView = findViewById(R.id.navigationView);
        // The view's `MapView` must get `onCreate` before `initialize` asks it for the map, and
        // this call also creates the lifecycle registry that later callbacks use.
        navigationView.onCreate(savedInstanceState);

        // Intent extras
        accessToken = getIntent().getStringExtra(KEY_ACCESS_TOKEN);
        vehicleId = getIntent().getStringExtra(KEY_VEHICLE_ID);
        // A missing coordinate defaults to 0, so an absent origin or destination becomes latitude
        // 0, longitude 0.
        originLat = getIntent().getDoubleExtra(KEY_ORIGIN_LAT, 0);
        originLng = getIntent().getDoubleExtra(KEY_ORIGIN_LNG, 0);
        destinationLat = getIntent().getDoubleExtra(KEY_DESTINATION_LAT, 0);
        destinationLng = getIntent().getDoubleExtra(KEY_DESTINATION_LNG, 0);
        simulateRoute = getIntent().getBooleanExtra(KEY_IS_SIMULATE_ROUTE, false);

        // Leads to `onNavigationReady`, either at once if the map is already ready or after the
        // map and style load.
        navigationView.initialize(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        navigationView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        navigationView.onLowMemory();
    }

    @Override
    public void onNavigationFinished() {
        NavigationLauncher.cleanUpPreferences(this);
        finish();
    }

    @Override
    public void onNavigationReady(boolean isRunning) {
        // A new client is built on each ready callback.
        OkHttpClient client = new OkHttpClient();

        // Builds a body shaped like
        // `{"vehicle":"v1","origin":{"latitude":1.5,"longitude":2.5},"destination":{...}}`.
        // Because the maps are hash maps, key order in the JSON is not fixed.
        HashMap<Object, Object> data = new HashMap<>();
        HashMap<Object, Object> origin = new HashMap<>();
        origin.put("latitude", originLat);
        origin.put("longitude", originLng);
        HashMap<Object, Object> destination = new HashMap<>();
        destination.put("latitude", destinationLat);
        destination.put("longitude", destinationLng);
        data.put("vehicle", vehicleId);
        data.put("origin", origin);
        data.put("destination", destination);

        String requestBodyJson = new Gson().toJson(data);

        Timber.d("calculateRoute enqueued requestBodyJson: %s", requestBodyJson);
        // The endpoint depends on `BeNavigation.production` and the backend URL property. The
        // token is sent in an `access_token` header, not as a bearer authorization.
        routeCall = client.newCall(new Request.Builder()
                .url(BeNavigation.getDirectionApiDomain(this))
                .header("access_token", accessToken)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyJson))
                .build());
        // Runs asynchronously through the Firebase Performance wrapper, so the request is traced.
        // The call is kept in `routeCall`.
        FirebasePerfOkHttpClient.enqueue(routeCall, new RouteCallback(this));
    }

    @Override
    public void onNavigationRunning() {

    }

    @Override
    public void onPause() {
        super.onPause();
        navigationView.onPause();
        // Pairs with the registration in `onResume`, so the receiver is registered only while the
        // activity is resumed.
        unregisterReceiver(gpsReceiver);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        navigationView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        navigationView.onResume();
        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(gpsReceiver, filter);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing location manager counts as GPS disabled, so the warning is shown.
        boolean isLocationProviderEnabled = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        navigationView.updateGpsWarningVisibility(!isLocationProviderEnabled);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        navigationView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        navigationView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        navigationView.onStop();
    }

    /**
     * Created with the activity itself and kept for the life of the activity, so the same receiver
     * is registered and unregistered on each resume and pause.
     */
    public final ProvidersChangedReceiver gpsReceiver = new ProvidersChangedReceiver(this, 1);
}
