/*
 * Face capture settings on top of the shared base: liveness mode (TEXTURELIVENESS by default),
 * client id, request headers, liveness params, and switches for the back camera, flip, full image
 * URL and data logging. JSONObject is not Serializable, so headers and livenessParams are
 * transient, and the custom writeObject and readObject carry them as JSON strings after the
 * default fields.
 */
package co.hyperverge.hypersnapsdk.objects;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Settings of a face capture.
 */
public class HVFaceConfig extends HVBaseConfig {
    public enum LivenessMode { NONE, TEXTURELIVENESS }

    protected String clientID;
    protected LivenessMode mode = LivenessMode.TEXTURELIVENESS;
    protected transient JSONObject headers;
    protected transient JSONObject livenessParams;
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

    /**
     * The write order must match readObject: headers first, then livenessParams. A null object is
     * written as null and read back as null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(headers == null ? null : headers.toString());
        out.writeObject(livenessParams == null ? null : livenessParams.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The cast holds because writeObject stored each of them as a String or null.
        headers = toJson((String) in.readObject());
        livenessParams = toJson((String) in.readObject());
    }

    /**
     * Parses a stored string back into JSON. A malformed string is wrapped in IOException, which
     * readObject declares, so deserialization fails instead of leaving a broken field.
     */
    private static JSONObject toJson(String s) throws IOException {
        if (s == null) {
            return null;
        }
        try {
            return new JSONObject(s);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
