/*
 * One shared instance hands out an Analytics logger and an ErrorMonitor. Each Analytics call
 * writes an info log line and then forwards one listener callback, but only when a listener is
 * set: a QR launch goes to onSessionStart, the error review screen to onSessionEnd, and a retake
 * to onFinish. ErrorMonitor passes throwables to ErrorTracker's reporter, which logs them.
 */
package co.hyperverge.hypersnapsdk.tasks;

import android.util.Log;

import co.hyperverge.hypersnapsdk.listeners.HyperSnapEventListener;

/**
 * The SDK's shared services: its event log and error monitor. Logged events also go to the event
 * listener that HyperSnapSDK.init sets (the analytics tracker, through NullSafeEventListener).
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
        /**
         * This is null until HyperSnapSDK.init runs, so earlier calls only log.
         */
        private HyperSnapEventListener eventListener;

        public void setEventListener(HyperSnapEventListener eventListener) {
            // Only one listener is kept; a later call replaces it.
            this.eventListener = eventListener;
        }

        public void logQrScannerLaunched() {
            Log.i("HyperSnapSDK", "QR scanner launched");
            if (eventListener != null) eventListener.onSessionStart();
        }

        public void logErrorReviewScreenLaunched() {
            Log.i("HyperSnapSDK", "Error review screen launched");
            if (eventListener != null) eventListener.onSessionEnd();
        }

        public void logRetakeClicked() {
            Log.i("HyperSnapSDK", "Retake clicked");
            if (eventListener != null) eventListener.onFinish();
        }
    }

    public static class ErrorMonitor {
        public void reportError(Throwable throwable) {
            ErrorTracker.getInstance().getReporter().report(throwable);
        }
    }
}
