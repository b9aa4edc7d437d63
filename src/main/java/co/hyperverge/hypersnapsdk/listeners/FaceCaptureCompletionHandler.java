package co.hyperverge.hypersnapsdk.listeners;

import co.hyperverge.hypersnapsdk.objects.HVError;
import co.hyperverge.hypersnapsdk.objects.HVResponse;

/**
 * Receives the result of a face capture: an error, or none, and the response.
 */
public interface FaceCaptureCompletionHandler {
    void onResult(HVError error, HVResponse response);
}
