package co.belrabex.hypersnapsdk;

import android.content.Context;

import co.belrabex.hypersnapsdk.objects.HyperSnapParams;

/**
 * Entry point of the SDK: holds the app's credentials and region once init has run.
 */
public class HyperSnapSDK {
    private static final HyperSnapSDK INSTANCE = new HyperSnapSDK();
    private Config config;

    public static HyperSnapSDK getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appId, String appKey, HyperSnapParams.Region region) {
        INSTANCE.config = new Config(appId, appKey, region);
    }

    public static void endUserSession() {
    }

    public boolean isHyperSnapSDKInitialised() {
        return config != null;
    }

    public Config getHyperSnapSDKConfig() {
        return config;
    }

    public static class Config {
        private final String appId;
        private final String appKey;
        private final HyperSnapParams.Region region;

        Config(String appId, String appKey, HyperSnapParams.Region region) {
            this.appId = appId;
            this.appKey = appKey;
            this.region = region;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public HyperSnapParams.Region getRegion() {
            return region;
        }
    }
}
