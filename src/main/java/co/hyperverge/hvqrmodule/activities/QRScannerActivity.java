/*
 * Screen that opens the camera through CameraEngine, decodes frames with the shared QR reader, and
 * hands one outcome to the handler given to start before it closes. The handler sits in a static
 * field that start sets and deliver clears, so only one scan's handler is held and a second start
 * replaces the first. A found code arrives as JSON under "qrCodeValue". Back press reports error
 * code 3, and a failure to build the JSON reports code 2.
 */
package co.hyperverge.hvqrmodule.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import co.hyperverge.hvcamera.magicfilter.camera.CameraEngine;
import co.hyperverge.hvqrmodule.QRCodeSDK;
import co.hyperverge.hvqrmodule.listeners.QRCodeCompletionHandler;
import co.hyperverge.hypersnapsdk.objects.HVError;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scans camera frames for a QR code and hands the first one found to the handler, then closes.
 */
public class QRScannerActivity extends Activity {
    private static QRCodeCompletionHandler completionHandler;

    public static void start(Context context, QRCodeCompletionHandler handler) {
        completionHandler = handler;
        Intent intent = new Intent(context, QRScannerActivity.class);
        // A context that is not an Activity has no task for the screen to join, so the new-task
        // flag lets startActivity work from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera's frames go to onFrame until one holds a code.
        CameraEngine.openCamera(this::onFrame);
    }

    @Override
    protected void onDestroy() {
        CameraEngine.closeCamera();
        super.onDestroy();
    }

    public boolean onFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        // Copies the frame's ARGB pixels row by row (stride = width), the layout
        // RGBLuminanceSource expects.
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = QRCodeSDK.getReader().decodeWithState(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (NotFoundException e) {
            // No code in this frame: returns false and leaves the screen open.
            return false;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("qrCodeValue", result.getText());
        } catch (JSONException e) {
            deliver(new HVError(2, e.getMessage()), null);
            return true;
        }
        deliver(null, json);
        return true;
    }

    @Override
    public void onBackPressed() {
        deliver(new HVError(3, "Operation cancelled by user."), null);
    }

    private void deliver(HVError error, JSONObject result) {
        QRCodeCompletionHandler handler = completionHandler;
        // Clearing the field before the call means a second deliver, such as a back press after a
        // result, calls no handler but still finishes.
        completionHandler = null;
        if (handler != null) {
            handler.onResult(error, result);
        }
        finish();
    }
}
