/*
 * Routes messages to android.util.Log under the tag "BeTracking", one method per level; each
 * method first reads BeTrackingPreferences.isEnableDebugLogging and writes nothing when it is
 * false.
 */
package xyz.be.tracking

import android.util.Log

internal object Logger {

    fun d(message: String) {
        if (BeTrackingPreferences.isEnableDebugLogging) {
            Log.d("BeTracking", message)
        }
    }

    fun v(message: String) {
        if (BeTrackingPreferences.isEnableDebugLogging) {
            Log.v("BeTracking", message)
        }
    }

    fun i(message: String) {
        if (BeTrackingPreferences.isEnableDebugLogging) {
            Log.i("BeTracking", message)
        }
    }


    fun w(message: String) {
        if (BeTrackingPreferences.isEnableDebugLogging) {
            Log.w("BeTracking", message)
        }
    }

    /**
     * A null message is logged as an empty string.
     */
    fun e(message: String?) {
        if (BeTrackingPreferences.isEnableDebugLogging) {
            Log.e("BeTracking", message ?: "")
        }
    }

    /**
     * Logs at warning level, passing the throwable so its stack trace follows the message.
     */
    fun stacktrace(message: String, throwable: Throwable) {
        if (BeTrackingPreferences.isEnableDebugLogging) {
            Log.w("BeTracking", message, throwable)
        }
    }

}
