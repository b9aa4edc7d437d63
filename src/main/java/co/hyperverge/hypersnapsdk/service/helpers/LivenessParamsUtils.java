package co.hyperverge.hypersnapsdk.service.helpers;

import org.json.JSONObject;

public final class LivenessParamsUtils {
    private LivenessParamsUtils() {
    }

    /** The liveness call's params ask for data logging with "dataLogging": "yes". */
    public static boolean isDataLoggingEnabled(JSONObject livenessParams) {
        return livenessParams != null && "yes".equals(livenessParams.optString("dataLogging"));
    }
}
