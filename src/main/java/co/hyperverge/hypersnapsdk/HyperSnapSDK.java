/*
 * Process-wide SDK state. init stores the app id, key and region, marks the SDK as initialised,
 * keeps the application context and sets the analytics event listener. Before init,
 * getHyperSnapSDKConfig returns a config with an empty id and key and no region, and
 * isHyperSnapSDKInitialised returns false.
 */
package co.hyperverge.hypersnapsdk;

import android.content.Context;

import co.hyperverge.hypersnapsdk.internal.AppInfo;
import co.hyperverge.hypersnapsdk.listeners.NullSafeEventListener;
import co.hyperverge.hypersnapsdk.objects.HyperSnapParams;
import co.hyperverge.hypersnapsdk.objects.HyperSnapSDKConfig;
import co.hyperverge.hypersnapsdk.tasks.SdkServices;

public final class HyperSnapSDK {
    private static final HyperSnapSDK INSTANCE = new HyperSnapSDK();

    private HyperSnapSDKConfig config = new HyperSnapSDKConfig("", "", null);
    private boolean initialised;

    private HyperSnapSDK() {
    }

    public static HyperSnapSDK getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appId, String appKey, HyperSnapParams.Region region) {
        // Each call to init replaces the previous config as a whole.
        INSTANCE.config = new HyperSnapSDKConfig(appId, appKey, region);
        INSTANCE.initialised = true;
        AppInfo.init(context);
        // Without this listener, analytics calls only write to the log.
        SdkServices.getInstance().getAnalytics().setEventListener(new NullSafeEventListener(context));
    }

    public static void endUserSession() {
        // No capture session outlives its screen here, so there is nothing to end.
    }

    public boolean isHyperSnapSDKInitialised() {
        return initialised;
    }

    public HyperSnapSDKConfig getHyperSnapSDKConfig() {
        return config;
    }
}
