package org.maplibre.navigation.android.navigation.ui.v5;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.HashMap;

import unnamed.BoundedCache;

/**
 * Rates a connection fast by lookup in bounded caches keyed by wifi signal level or cellular
 * subtype.
 */
public class ConnectivityStatusProvider {

    public final Context context;
    public final BoundedCache wifiCache;
    public final BoundedCache cellularCache;

    public ConnectivityStatusProvider(Context context) {
        this.context = context;
        // The maps start empty, so any key without an entry reads as slow.
        wifiCache = new BoundedCache(new HashMap(), 5);
        cellularCache = new BoundedCache(new HashMap(), 1);
    }

    public boolean isConnectedFast() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Buckets the RSSI into levels 0 to 4.
        int wifiSignal = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);

        boolean status = false;

        // No active network, or a network type other than wifi or mobile, reports not fast.
        if (networkInfo != null && networkInfo.isConnected()) {
            int networkType = networkInfo.getType();
            int cellularType = networkInfo.getSubtype();

            // Speed lookup keyed by wifi signal level or cellular subtype
            Boolean isConnectedFast = false;

            if (networkType == ConnectivityManager.TYPE_WIFI) {
                isConnectedFast = (Boolean) wifiCache.map.get(wifiSignal);
                if (isConnectedFast == null) {
                    isConnectedFast = false;
                }
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                isConnectedFast = (Boolean) cellularCache.map.get(cellularType);
                if (isConnectedFast == null) {
                    isConnectedFast = false;
                }
            }

            if (isConnectedFast) {
                status = true;
            }

        }
        return status;
    }

    /**
     * Checks connection state only, not speed.
     */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
