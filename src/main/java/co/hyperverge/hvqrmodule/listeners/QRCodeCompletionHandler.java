/*
 * Receives a QR scan's outcome; the default onResult ignores it unless overridden.
 */
package co.hyperverge.hvqrmodule.listeners;

import co.hyperverge.hypersnapsdk.objects.HVError;

import org.json.JSONObject;

public interface QRCodeCompletionHandler {
    default void onResult(HVError error, JSONObject result) {
    }
}
