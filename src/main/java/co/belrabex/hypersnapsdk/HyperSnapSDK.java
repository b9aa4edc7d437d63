package co.belrabex.hypersnapsdk;

import android.content.Context;

import co.belrabex.hypersnapsdk.internal.AppInfo;
import co.belrabex.hypersnapsdk.listeners.NullSafeEventListener;
import co.belrabex.hypersnapsdk.objects.HyperSnapParams;
import co.belrabex.hypersnapsdk.objects.HyperSnapSDKConfig;
import co.belrabex.hypersnapsdk.tasks.SdkServices;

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
        INSTANCE.config = new HyperSnapSDKConfig(appId, appKey, region);
        INSTANCE.initialised = true;
        AppInfo.init(context);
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
