/*
 * Launches the QR scanner from the separate QR module and passes its result to the caller's
 * handler, which is kept in a static field. The scanner starts only when the SDK is initialised
 * with a non-empty app id and key; otherwise the handler receives an HVError with code 11.
 */
package co.hyperverge.hypersnapsdk.activities;

import android.content.Context;

import co.hyperverge.hvqrmodule.QRCodeSDK;
import co.hyperverge.hvqrmodule.activities.QRScannerActivity;
import co.hyperverge.hvqrmodule.listeners.QRCodeCompletionHandler;
import co.hyperverge.hypersnapsdk.HyperSnapSDK;
import co.hyperverge.hypersnapsdk.R;
import co.hyperverge.hypersnapsdk.tasks.SdkServices;
import co.hyperverge.hypersnapsdk.listeners.QRScannerCompletionHandler;
import co.hyperverge.hypersnapsdk.objects.HVError;

import co.hyperverge.hypersnapsdk.tasks.ErrorTracker;

public class HVQrScannerActivity {
    public static QRScannerCompletionHandler completionHandler;

    public static void start(Context context, QRScannerCompletionHandler completionHandler) {
        // The handler is stored before the null check, so a null argument clears it and starts
        // nothing.
        HVQrScannerActivity.completionHandler = completionHandler;
        if(completionHandler == null)
            return;
        if (HyperSnapSDK.getInstance().isHyperSnapSDKInitialised() &&
                !HyperSnapSDK.getInstance().getHyperSnapSDKConfig().getAppId().isEmpty() &&
                !HyperSnapSDK.getInstance().getHyperSnapSDKConfig().getAppKey().isEmpty()) {
            try {
                QRCodeSDK.init();
                SdkServices.getInstance().getAnalytics().logQrScannerLaunched();
                // The callback reads the static field only when the result arrives, so a later
                // start call changes which handler receives it.
                QRScannerActivity.start(context, new QRCodeCompletionHandler() {
                    @Override
                    public void onResult(HVError error, org.json.JSONObject result) {
                        HVQrScannerActivity.completionHandler.onResult(error, result);
                    }
                });
            } catch (Exception e) {
                ErrorTracker.getInstance().getReporter().report(e);
            } catch (NoClassDefFoundError ex) {
                ex.getMessage();
                SdkServices.getInstance().getErrorMonitor().reportError(ex);
                HVError error = new HVError(32,"QR Scanner module is not included. Kindly include the module to use it.");
                HVQrScannerActivity.completionHandler.onResult(error, null);
            }

        } else
            HVQrScannerActivity.completionHandler.onResult(new HVError(11, context.getResources().getString(R.string.initialised_error)), null);
    }
}
