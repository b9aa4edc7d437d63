package co.belrabex.hypersnapsdk.tasks;

import android.util.Log;

/**
 * Holds the SDK's error reporter; reported errors go to the log.
 */
public class ErrorTracker {
    private static final ErrorTracker INSTANCE = new ErrorTracker();
    private final Reporter reporter = new Reporter();

    public static ErrorTracker getInstance() {
        return INSTANCE;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public Reporter getErrorLogger() {
        return reporter;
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
