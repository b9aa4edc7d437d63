package xyz.be.share

class ServiceSharedPrefIml(val prefs: BeEncryptSharedPreferences) : ServiceSharedPref {

    /**
     * -1L marks "never saved" and keeps it distinct from a saved index of 0.
     */
    override var indexInRide: Long
        get() = prefs.getLong(PREF_INDEX_IN_RIDE_TIME, -1L)
        set(value) = prefs.putLong(PREF_INDEX_IN_RIDE_TIME, value)

    override var indexOnGoing: Long
        get() = prefs.getLong(PREF_INDEX_ON_GOING_TIME, -1L)
        set(value) = prefs.putLong(PREF_INDEX_ON_GOING_TIME, value)

    /**
     * No default is passed, so an unset key returns prefs.getInt's own fallback.
     */
    override var lastLogId: Int
        get() = prefs.getInt(PREF_DISTANCE_RESET_LOG_ID_SERVICE)
        set(value) = prefs.putInt(PREF_DISTANCE_RESET_LOG_ID_SERVICE, value)
}
