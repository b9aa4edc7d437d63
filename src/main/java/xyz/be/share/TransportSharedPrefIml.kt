/*
 * Stores transport trip state in prefs, with one key per property, reading and writing straight
 * through on each access.
 */
package xyz.be.share

class TransportSharedPrefIml constructor(val prefs: BeEncryptSharedPreferences) : TransportSharedPref {

    /**
     * This property is nullable. The getter passes "" as the default, and the setter hands a null
     * value to putString unchanged.
     */
    override var engagementIdChangePickUp: String?
        get() {
            return prefs.getString(PREF_ENGAGEMENT_ID_CHANGE_PICK_UP, "")
        }
        set(value) {
            prefs.putString(PREF_ENGAGEMENT_ID_CHANGE_PICK_UP, value)
        }

    override var engagementIdChangeDestination: Int
        get() {
            return prefs.getInt(PREF_ENGAGEMENT_ID_CHANGE_DES, 0)
        }
        set(value) {
            prefs.putInt(PREF_ENGAGEMENT_ID_CHANGE_DES, value)
        }

    /**
     * Writing null stores 0.0, so after lastLatDrop = null the key holds 0.0, not null.
     */
    override var lastLatDrop: Double?
        get() {
            return prefs.getDouble(PREF_LAST_LAT_DROP)
        }
        set(value) {
            prefs.putDouble(PREF_LAST_LAT_DROP, value ?: 0.0)
        }

    /**
     * Follows the same null-to-0.0 rule as lastLatDrop. Set both coordinates together so the pair
     * describes one point.
     */
    override var lastLngDrop: Double?
        get() {
            return prefs.getDouble(PREF_LAST_LNG_DROP)
        }
        set(value) {
            prefs.putDouble(PREF_LAST_LNG_DROP, value ?: 0.0)
        }

    companion object {
        private const val PREF_ENGAGEMENT_ID_CHANGE_PICK_UP = "PREF_ENGAGEMENT_ID_CHANGE_PICK_UP"
        private const val PREF_ENGAGEMENT_ID_CHANGE_DES = "PREF_ENGAGEMENT_ID_CHANGE_DES"
        private const val PREF_LAST_LAT_DROP = "PREF_LAST_LAT_DROP"
        private const val PREF_LAST_LNG_DROP = "PREF_LAST_LNG_DROP"
    }
}
