/*
 * Holds tracking settings as process-wide mutable fields. Each public setter returns this object
 * so calls can be chained, and the internal getters give the rest of the library read-only access.
 */
package xyz.be.tracking

object BeTrackingPreferences {
    fun setAcceptLevel(level: BeTrackingLevel) = apply { acceptedLevel = level }
    fun setDebugLogging(enable: Boolean) = apply { debugLoggingEnabled = enable }
    fun setEnableThresholdPush(enable: Boolean) = apply { thresholdPushEnabled = enable }
    fun setProd(isProd: Boolean) = apply { prodEnabled = isProd }
    fun setPushThreshold(threshold: Int) = apply {
        // Zero or negative thresholds are ignored, so the value keeps its previous setting, which
        // is 100 unless changed.
        if (threshold > 0) {
            pushThresholdValue = threshold
        }
    }

    fun setScheduledPush(enable: Boolean) = apply { scheduledPushEnabled = enable }

    private var pushThresholdValue: Int = 100
    private var thresholdPushEnabled: Boolean = true
    private var scheduledPushEnabled: Boolean = true
    private var debugLoggingEnabled: Boolean = false
    /**
     * DEBUG (9999) is the largest level value, so by default every level passes the level check in
     * BeEventTracker.track.
     */
    private var acceptedLevel = BeTrackingLevel.DEBUG
    private var prodEnabled: Boolean = false

    internal val pushThreshold: Int
        get() = pushThresholdValue
    internal val isEnableThresholdPush: Boolean
        get() = thresholdPushEnabled
    internal val isEnableScheduledPush: Boolean
        get() = scheduledPushEnabled
    internal val isEnableDebugLogging: Boolean
        get() = debugLoggingEnabled
    internal val acceptLevel: BeTrackingLevel
        get() = acceptedLevel
    internal val isProd: Boolean
        get() = prodEnabled
}
