package co.belrabex.hypersnapsdk.listeners;

import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;

/**
 * Receives the result of a face capture: an error, or none, and the response.
 */
public interface FaceCaptureCompletionHandler {
    void onResult(HVError error, HVResponse response);
}
