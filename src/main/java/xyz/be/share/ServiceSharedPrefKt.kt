package xyz.be.share

/**
 * Public top-level keys that any code in the package can use to reach the same stored values.
 * Changing a string orphans data already saved.
 */
const val PREF_INDEX_IN_RIDE_TIME = "PREF_INDEX_IN_RIDE_TIME"
const val PREF_INDEX_ON_GOING_TIME = "PREF_INDEX_ON_GOING_TIME"
const val PREF_DISTANCE_RESET_LOG_ID_SERVICE = "PREF_DISTANCE_RESET_LOG_ID_SERVICE"
