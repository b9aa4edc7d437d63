package co.belrabex.hypersnapsdk.objects;

import org.json.JSONObject;

/**
 * Settings of a face capture.
 */
public class HVFaceConfig extends HVBaseConfig {
    public enum LivenessMode { NONE, TEXTURELIVENESS }

    protected String clientID;
    protected LivenessMode mode = LivenessMode.TEXTURELIVENESS;
    protected JSONObject headers;
    protected JSONObject livenessParams;
    protected boolean shouldUseBackCamera;
    protected boolean shouldUseFlip;
    protected boolean shouldReturnFullImageUrl;
    protected boolean dataLogging;

    public String getClientID() {
        return clientID;
    }

    public LivenessMode getMode() {
        return mode;
    }

    public JSONObject getHeaders() {
        return headers;
    }

    public JSONObject getLivenessParams() {
        return livenessParams;
    }

    public boolean getShouldUseBackCamera() {
        return shouldUseBackCamera;
    }

    public boolean isShouldUseFlip() {
        return shouldUseFlip;
    }

    public boolean isShouldReturnFullImageUrl() {
        return shouldReturnFullImageUrl;
    }

    public boolean isDataLogging() {
        return dataLogging;
    }
}
