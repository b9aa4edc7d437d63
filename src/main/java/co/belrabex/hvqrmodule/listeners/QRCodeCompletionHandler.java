package co.belrabex.hvqrmodule.listeners;

import co.belrabex.hypersnapsdk.objects.HVError;

import org.json.JSONObject;

public interface QRCodeCompletionHandler {
    default void onResult(HVError error, JSONObject result) {
    }
}
