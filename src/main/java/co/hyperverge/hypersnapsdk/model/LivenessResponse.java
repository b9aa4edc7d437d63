package co.hyperverge.hypersnapsdk.model;

import org.json.JSONObject;

/**
 * The liveness service's answer to a selfie.
 */
public class LivenessResponse {
    public JSONObject response;
    protected String requestId;

    public String getRequestId() {
        return requestId;
    }
}
