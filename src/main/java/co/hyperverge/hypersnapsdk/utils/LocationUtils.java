package co.hyperverge.hypersnapsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import co.hyperverge.hypersnapsdk.internal.AppInfo;

/**
 * The device's last known position, as the system keeps it; null when the app may not read the
 * location or none is known.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    public static Double getLatitude() {
        Location location = lastLocation();
        return location == null ? null : location.getLatitude();
    }

    public static Double getLongitude() {
        Location location = lastLocation();
        return location == null ? null : location.getLongitude();
    }

    private static Location lastLocation() {
        Context context = AppInfo.getContext();
        if (context == null || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
    }
}
