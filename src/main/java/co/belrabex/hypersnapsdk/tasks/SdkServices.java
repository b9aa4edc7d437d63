package co.belrabex.hypersnapsdk.tasks;

import android.util.Log;

/**
 * The SDK's shared services: its event log and error monitor.
 */
public class SdkServices {
    private static final SdkServices INSTANCE = new SdkServices();
    private final Analytics analytics = new Analytics();
    private final ErrorMonitor errorMonitor = new ErrorMonitor();

    public static SdkServices getInstance() {
        return INSTANCE;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public ErrorMonitor getErrorMonitor() {
        return errorMonitor;
    }

    public static class Analytics {
        public void logQrScannerLaunched() {
            Log.i("HyperSnapSDK", "QR scanner launched");
        }

        public void logErrorReviewScreenLaunched() {
            Log.i("HyperSnapSDK", "Error review screen launched");
        }

        public void logRetakeClicked() {
            Log.i("HyperSnapSDK", "Retake clicked");
        }
    }

    public static class ErrorMonitor {
        public void reportError(Throwable throwable) {
            ErrorTracker.getInstance().getReporter().report(throwable);
        }
    }
}
