/*
 * Implements ServiceSharedPref by mapping each property straight onto one key in prefs, reading
 * and writing on every access with nothing cached. Only the two index properties pass an explicit
 * default, -1L. Every other getter relies on the default built into getInt or getLong. Each
 * phase's interval is a Long and its period an Int, stored under separate keys.
 */
package xyz.be.share

class ServiceSharedPrefIml(val prefs: BeEncryptSharedPreferences) : ServiceSharedPref {

    /**
     * The default of -1L lets callers tell "never stored" apart from a stored index of 0.
     */
    override var indexInRide: Long
        get() = prefs.getLong(PREF_INDEX_IN_RIDE_TIME, -1L)
        set(value) = prefs.putLong(PREF_INDEX_IN_RIDE_TIME, value)

    override var indexOnGoing: Long
        get() = prefs.getLong(PREF_INDEX_ON_GOING_TIME, -1L)
        set(value) = prefs.putLong(PREF_INDEX_ON_GOING_TIME, value)

    override var lastLogId: Int
        get() = prefs.getInt(PREF_DISTANCE_RESET_LOG_ID_SERVICE)
        set(value) = prefs.putInt(PREF_DISTANCE_RESET_LOG_ID_SERVICE, value)

    /**
     * No unit is fixed here; the value written is simply the value read back.
     */
    override var normalUpdateInterval: Long
        get() = prefs.getLong(PREF_NORMAL_UPDATE_INTERVAL)
        set(value) = prefs.putLong(PREF_NORMAL_UPDATE_INTERVAL, value)

    override var pickupUpdateInterval: Long
        get() = prefs.getLong(PREF_PICKUP_UPDATE_INTERVAL)
        set(value) = prefs.putLong(PREF_PICKUP_UPDATE_INTERVAL, value)

    override var inRideUpdateInterval: Long
        get() = prefs.getLong(PREF_IN_RIDE_UPDATE_INTERVAL)
        set(value) = prefs.putLong(PREF_IN_RIDE_UPDATE_INTERVAL, value)

    override var normalUpdatePeriod: Int
        get() = prefs.getInt(PREF_NORMAL_UPDATE_PERIOD)
        set(value) = prefs.putInt(PREF_NORMAL_UPDATE_PERIOD, value)

    override var pickupUpdatePeriod: Int
        get() = prefs.getInt(PREF_PICKUP_UPDATE_PERIOD)
        set(value) = prefs.putInt(PREF_PICKUP_UPDATE_PERIOD, value)

    override var inRideUpdatePeriod: Int
        get() = prefs.getInt(PREF_IN_RIDE_UPDATE_PERIOD)
        set(value) = prefs.putInt(PREF_IN_RIDE_UPDATE_PERIOD, value)

    override var broadCastGcmHeartbeat: Long
        get() = prefs.getLong(PREF_BROADCAST_GCM_HEARTBEAT)
        set(value) = prefs.putLong(PREF_BROADCAST_GCM_HEARTBEAT, value)

    override var lastLocationTime: Long
        get() = prefs.getLong(PREF_LAST_LOCATION_TIME)
        set(value) = prefs.putLong(PREF_LAST_LOCATION_TIME, value)

    override var startedTime: Long
        get() = prefs.getLong(PREF_STARTED_TIME)
        set(value) = prefs.putLong(PREF_STARTED_TIME, value)

    override var arrivedTime: Long
        get() = prefs.getLong(PREF_ARRIVED_TIME)
        set(value) = prefs.putLong(PREF_ARRIVED_TIME, value)
}
