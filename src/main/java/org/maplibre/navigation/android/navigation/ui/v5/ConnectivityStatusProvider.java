/*
 * Judges whether the active network is fast by looking it up in two preset tables: one keyed by
 * Wi-Fi signal level and one keyed by cellular network subtype. `isConnectedFast` reports true
 * only when a network is connected, it is Wi-Fi or mobile, and its key has a true entry.
 * `isConnected` only checks that some network is connected.
 */
package org.maplibre.navigation.android.navigation.ui.v5;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.HashMap;

import unnamed.BoundedCache;

public class ConnectivityStatusProvider {

    public final Context context;
    public final BoundedCache wifiCache;
    public final BoundedCache cellularCache;

    public ConnectivityStatusProvider(Context context) {
        this.context = context;
        // Only the fast keys get an entry, so any key without an entry reads as slow.
        wifiCache = new BoundedCache(new HashMap(), 5);
        cellularCache = new BoundedCache(new HashMap(), 12);
        // Wifi levels 3 and 4 of 0 to 4, and the 3G, 4G and 5G subtypes.
        wifiCache.put(3, true);
        wifiCache.put(4, true);
        for (int subtype : new int[] {TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_TD_SCDMA, TelephonyManager.NETWORK_TYPE_LTE,
                TelephonyManager.NETWORK_TYPE_NR}) {
            cellularCache.put(subtype, true);
        }
    }

    /**
     * Example: on Wi-Fi with an RSSI that maps to level 4, the entry is true, so the result is
     * fast. Level 2 has no entry, so the result is false. On mobile, LTE is fast and EDGE is not.
     */
    public boolean isConnectedFast() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // The Wi-Fi level is computed even when the active network is mobile, in which case it is
        // simply not used.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // With 5 levels, the RSSI maps to a level from 0 to 4, matching the keys placed in
        // `wifiCache`.
        int wifiSignal = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);

        boolean status = false;

        if (networkInfo != null && networkInfo.isConnected()) {
            int networkType = networkInfo.getType();
            int cellularType = networkInfo.getSubtype();

            // Speed lookup keyed by wifi signal level or cellular subtype
            Boolean isConnectedFast = false;

            // Any other network type, such as Ethernet, keeps the false default.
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
     * Reports any connected network, whatever its type or speed.
     */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
