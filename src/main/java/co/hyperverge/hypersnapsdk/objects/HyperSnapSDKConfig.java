/*
 * Holds the app id, key and region given to HyperSnapSDK.init, fixed at construction. Nothing in
 * this class ever sets the two signature flags, so they stay false, and isSignatureEnabled, which
 * is true when either flag is set, returns false.
 */
package co.hyperverge.hypersnapsdk.objects;

public final class HyperSnapSDKConfig {
    private final String appId;
    private final String appKey;
    private final HyperSnapParams.Region region;
    private boolean requestSignatureEnabled;
    private boolean responseSignatureEnabled;

    public HyperSnapSDKConfig(String appId, String appKey, HyperSnapParams.Region region) {
        this.appId = appId;
        this.appKey = appKey;
        this.region = region;
    }

    public String getAppId() { return appId; }

    public String getAppKey() { return appKey; }

    public HyperSnapParams.Region getRegion() { return region; }

    public boolean isRequestSignatureEnabled() { return requestSignatureEnabled; }

    public boolean isResponseSignatureEnabled() { return responseSignatureEnabled; }

    public boolean isSignatureEnabled() { return requestSignatureEnabled || responseSignatureEnabled; }
}
