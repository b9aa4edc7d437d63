package co.hyperverge.hypersnapsdk.objects;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A capture's or API call's answer: the service's JSON result and headers, the captured image and
 * the action the result calls for ("pass", "fail", "manualReview").
 */
public class HVResponse implements Serializable {
    private final transient JSONObject apiResult;
    private final transient JSONObject apiHeaders;
    private final String imageURI;
    private final String action;

    public HVResponse(JSONObject apiResult, JSONObject apiHeaders, String imageURI, String action) {
        this.apiResult = apiResult;
        this.apiHeaders = apiHeaders;
        this.imageURI = imageURI == null ? "" : imageURI;
        this.action = action;
    }

    /** Null when no API answered, e.g. after a capture error. */
    @Nullable
    public JSONObject getApiResult() {
        return apiResult;
    }

    public JSONObject getApiHeaders() {
        return apiHeaders;
    }

    public String getImageURI() {
        return imageURI;
    }

    public String getAction() {
        return action;
    }
}
