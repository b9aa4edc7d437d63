package co.hyperverge.hypersnapsdk.tasks;

import android.util.Log;

/**
 * Holds the SDK's error reporter (reported errors go to the log) and whether the SDK's analytics
 * are on.
 */
public class ErrorTracker {
    private static final ErrorTracker INSTANCE = new ErrorTracker();
    private final Reporter reporter = new Reporter();
    private final boolean analyticsEnabled = true;

    public static ErrorTracker getInstance() {
        return INSTANCE;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public Reporter getErrorLogger() {
        return reporter;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public static class Reporter {
        public void report(Throwable throwable) {
            Log.e("HyperSnapSDK", String.valueOf(throwable.getMessage()), throwable);
        }

        public void logError(Throwable throwable) {
            report(throwable);
        }
    }
}
