/*
 * Classifies the current default network by asking ConnectivityManager for the active network's
 * capabilities and mapping its transport to a fixed label; each call asks afresh and keeps no
 * state.
 */
package co.hyperverge.hypersnapsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import co.hyperverge.hypersnapsdk.internal.AppInfo;

/**
 * The kind of network the device is on: "wifi", "cellular", "other", or "none" without one.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static String getNetworkType() {
        Context context = AppInfo.getContext();
        // Without an app context there is nothing to ask, so it reports none.
        if (context == null) {
            return "none";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return "none";
        }
        // Wifi is tested before cellular, so a network that has both transports reports wifi.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "cellular" : "other";
    }
}
