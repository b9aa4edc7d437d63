/*
 * Keeps one lazily created fetcher that looks up the Google Play Services advertising ID on a
 * background executor and caches it in a volatile field that other threads read.
 * fetchAdvertisingId returns at once, and advertisingId stays null until a lookup stores an ID.
 */
package co.hyperverge.hypersnapsdk.tasks;

import android.content.Context;

import co.hyperverge.hypersnapsdk.utils.threading.BackgroundExecutor;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdFetcher {

    public static AdvertisingIdFetcher instance;

    public volatile String advertisingId = null;

    public final BackgroundExecutor backgroundRunner;

    public static AdvertisingIdFetcher getInstance() {
        if (instance == null) {
            instance = new AdvertisingIdFetcher();

        }

        return instance;
    }

    public AdvertisingIdFetcher() {
        backgroundRunner = BackgroundExecutor.getInstance();
    }

    public void fetchAdvertisingId(final Context context) {

        // Work is skipped only once an ID is stored; calls made while a lookup is still running
        // queue another one.
        if (advertisingId == null)
            backgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                        advertisingId = idInfo != null ? idInfo.getId() : null;
                    } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                        // Failures are only printed, which leaves the ID null so a later call
                        // retries.
                        e.printStackTrace();
                    }
                }
            });
    }
}
