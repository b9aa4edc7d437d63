package co.belrabex.hypersnapsdk.listeners;

import co.belrabex.hypersnapsdk.objects.HVError;

import org.json.JSONObject;

public interface QRScannerCompletionHandler {
    void onResult(HVError error, JSONObject result);
}
