package co.hyperverge.hypersnapsdk.listeners;

import co.hyperverge.hypersnapsdk.objects.HVError;
import co.hyperverge.hypersnapsdk.objects.HVResponse;

/**
 * Receives the answer of an SDK API call: an error, or none, and the response.
 */
public interface APICompletionCallback {
    void onResult(HVError error, HVResponse response);
}
