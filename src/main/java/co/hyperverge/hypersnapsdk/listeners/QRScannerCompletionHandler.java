/*
 * Callback that takes a QR scan's error and its JSON result.
 */
package co.hyperverge.hypersnapsdk.listeners;

import co.hyperverge.hypersnapsdk.objects.HVError;

import org.json.JSONObject;

public interface QRScannerCompletionHandler {
    void onResult(HVError error, JSONObject result);
}
