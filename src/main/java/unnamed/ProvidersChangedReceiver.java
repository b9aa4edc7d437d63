/*
 * On each providers-change broadcast, the receiver reads again whether the GPS provider is on and
 * updates the navigation view's warning. Every kind other than 1 ignores the broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import org.maplibre.navigation.android.navigation.ui.v5.BeNavigationActivity;

/**
 * Told when the location providers change; kind 1 (the navigation screen) shows the GPS warning
 * while GPS is off.
 */
public class ProvidersChangedReceiver extends BroadcastReceiver {

    public final BeNavigationActivity activity;
    /**
     * Only the value 1 has a case in onReceive.
     */
    public final int kind;

    public ProvidersChangedReceiver(BeNavigationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 1:
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // A missing LocationManager counts as GPS being off, so the warning shows.
                boolean isGpsEnabled = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                activity.navigationView.updateGpsWarningVisibility(!isGpsEnabled);
                break;
        }
    }
}
