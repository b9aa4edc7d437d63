package co.belrabex.hypersnapsdk.listeners;

import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;

/**
 * Receives the answer of an SDK API call: an error, or none, and the response.
 */
public interface APICompletionCallback {
    void onResult(HVError error, HVResponse response);
}
