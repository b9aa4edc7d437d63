/*
 * Implements CommonSharedPref by mapping each property onto one key in the injected
 * BeEncryptSharedPreferences store. Every read and every write goes straight to that store, and
 * this class caches nothing. Some getters pass an explicit fallback; the others use the store's
 * one-argument getter, and the store decides that fallback. The companion object holds the key
 * strings. clearData resets two entries through the same setters. lastRedDot is the one property
 * that spans two keys and screens out zero coordinates.
 */
package xyz.be.share

/**
 * prefs is the only state. Two instances built over the same store therefore read and write the
 * same values.
 */
class CommonSharedPrefIml(private val prefs: BeEncryptSharedPreferences) : CommonSharedPref {
    /**
     * Resets only the access token and the heat-map vehicle. Every other entry keeps its stored
     * value, including passphrase, the OOM crash fields and the remind texts.
     */
    override fun clearData(){
        // The token is written as an empty string, not null. Code that tests for a missing token
        // after clearData has to treat "" as absent too.
        accessToken = ""
        vehicleOfHeatMap = 0
    }
    /**
     * Falls back to 0 when nothing is stored, so counting up from a fresh install starts at 0.
     */
    override var askedTurnOfBatteryCount: Int
        get() = prefs.getInt(PREF_ASK_BATTERY_COUNT, 0)
        set(value) {
            prefs.putInt(PREF_ASK_BATTERY_COUNT, value)
        }

    /**
     * Uses the store's one-argument getBoolean, so the value before any write is whatever default
     * that store applies.
     */
    override var deniedCameraPermission: Boolean
        get() = prefs.getBoolean(PREF_DENIED_CAMERA_PERMISSION)
        set(value) {
            prefs.putBoolean(PREF_DENIED_CAMERA_PERMISSION, value)
        }
    override var transportDriverAboutToComeInMeter: Int
        get() = prefs.getInt(PREF_KEY_TRANSPORT_DRIVER_ABOUT_TO_COME_IN_METER)
        set(value) {
            prefs.putInt(PREF_KEY_TRANSPORT_DRIVER_ABOUT_TO_COME_IN_METER, value)
        }

    override var askedOverlayApp: Boolean
        get() = prefs.getBoolean(PREF_ASK_OVERLAY)
        set(value) {
            prefs.putBoolean(PREF_ASK_OVERLAY, value)
        }

    override var countMessageStatus: Int
        get() = prefs.getInt(PREF_COUNT_MESSAGE_STATUS, 0)
        set(value) {
            prefs.putInt(PREF_COUNT_MESSAGE_STATUS, value)
        }

    /**
     * Reads as null until a reason has been stored.
     */
    override var oomCrashReason: String?
        get() = prefs.getString(PREF_OOM_CRASH_REASON, null)
        set(value) {
            // This setter, like a few others here, passes a trailing true to the store that the
            // two-argument put calls omit. What that flag changes is decided by
            // BeEncryptSharedPreferences.
            prefs.putString(PREF_OOM_CRASH_REASON, value, true)
        }

    override var shouldLogOomCrash: Boolean
        get() = prefs.getBoolean(PREF_SHOULD_LOG_OOM_CRASH, false)
        set(value) {
            prefs.putBoolean(PREF_SHOULD_LOG_OOM_CRASH, value, true)
        }

    /**
     * Read with a null fallback and left in place by clearData.
     */
    override var passphrase: String?
        get() = prefs.getString(PREF_PASSPHRASE, null)
        set(value) {
            prefs.putString(PREF_PASSPHRASE, value)
        }

    override var vehicleOfHeatMap: Int
        get() = prefs.getInt(PREF_VEHICLE_OF_HEATMAP)
        set(value) {
            prefs.putInt(PREF_VEHICLE_OF_HEATMAP, value)
        }

    /**
     * Write-only in this class: there is no matching getter for PREF_CLEAN_SORT_TIME_OPTION here.
     */
    override fun setCleanSortTimeOption(value: String) {
        prefs.putString(PREF_CLEAN_SORT_TIME_OPTION, value)
    }

    override var selectedNavigationService: Int
        get() = prefs.getInt(PREF_SELECTED_NAVIGATION_SERVICE)
        set(value) {
            prefs.putInt(PREF_SELECTED_NAVIGATION_SERVICE, value)
        }

    /**
     * Built from two separate Double entries. A stored point is only reported when neither
     * coordinate is exactly 0.0.
     */
    override var lastRedDot: Pair<Double, Double>?
        get() {
            val latRedDot = prefs.getDouble(PREF_LAST_LAT_RED)
            val lngRedDot = prefs.getDouble(PREF_LAST_LNG_RED)
            // For example, stored values 10.77 and 106.70 give Pair(10.77, 106.70). Stored values
            // 10.77 and 0.0 give null, as does a store that has never held either key, if its
            // default is 0.0.
            if (latRedDot != 0.0 && lngRedDot != 0.0) return Pair(latRedDot, lngRedDot)
            return null
        }
        set(value) {
            // Assigning null writes nothing, so the last stored point cannot be cleared through
            // this setter.
            value?.let {
                // A pair with a zero in either slot is ignored entirely. Assigning Pair(10.77,
                // 0.0) leaves the previous latitude and longitude untouched, so the getter keeps
                // returning the older point.
                if (it.first != 0.0 && it.second != 0.0) {
                    // The two writes are separate calls. A reader that runs between them can see
                    // the new latitude paired with the old longitude.
                    prefs.putDouble(PREF_LAST_LAT_RED, it.first)
                    prefs.putDouble(PREF_LAST_LNG_RED, it.second)
                }
            }
        }

    override var lastDestination: Int
        get() = prefs.getInt(PREF_LAST_DESTINATION)
        set(value) {
            prefs.putInt(PREF_LAST_DESTINATION, value)
        }

    override var needTurnOffAutoAccept: Boolean
        get() = prefs.getBoolean(PREF_KEY_NEED_TURN_OFF_AUTO_ACCEPT)
        set(value) {
            prefs.putBoolean(PREF_KEY_NEED_TURN_OFF_AUTO_ACCEPT, value)
        }


    /**
     * Declared nullable but read with an "" fallback, so an unset title reads as empty text. The
     * same holds for remindMessage and remindLink.
     */
    override var remindTitle: String?
        get() = prefs.getString(COMMON_REMIND_TITLE, "")
        set(value) {
            prefs.putString(COMMON_REMIND_TITLE, value)
        }

    override var remindMessage: String?
        get() = prefs.getString(COMMON_REMIND_MESSAGE, "")
        set(value) {
            prefs.putString(COMMON_REMIND_MESSAGE, value)
        }

    override var remindLink: String?
        get() = prefs.getString(COMMON_REMIND_LINK, "")
        set(value) {
            prefs.putString(COMMON_REMIND_LINK, value)
        }

    override var lastShowNote: Int
        get() = prefs.getInt(PREF_LAST_NOTE)
        set(value) {
            prefs.putInt(PREF_LAST_NOTE, value)
        }

    override var showAutoChat: Int
        get() = prefs.getInt(PREF_SHOW_AUTO_CHAT, 0)
        set(value) {
            prefs.putInt(PREF_SHOW_AUTO_CHAT, value)
        }
    /**
     * Defaults to true when unset, as does bottomHelpCenterHomePage. Both are written with the
     * store's extra true flag.
     */
    override var headerHelpCenterHomePage: Boolean
        get() = prefs.getBoolean(PREF_HEADER_HELP_CENTER_HOMEPAGE, true)
        set(value) {
            prefs.putBoolean(PREF_HEADER_HELP_CENTER_HOMEPAGE, value, true)
        }
    override var bottomHelpCenterHomePage: Boolean
        get() = prefs.getBoolean(PREF_BOTTOM_HELP_CENTER_HOMEPAGE, true)
        set(value) {
            prefs.putBoolean(PREF_BOTTOM_HELP_CENTER_HOMEPAGE, value, true)
        }
    /**
     * Defaults to true, so an untouched install reports the maximum-volume setting as on.
     */
    override var isMaxVolume: Boolean
        get() = prefs.getBoolean(PREF_MAX_VOLUME, true)
        set(value) {
            prefs.putBoolean(PREF_MAX_VOLUME, value)
        }


    override var isInBackground: Boolean
        get() = prefs.getBoolean(PREF_IS_BACKGROUND)
        set(value) {
            prefs.putBoolean(PREF_IS_BACKGROUND, value)
        }

    override var driverArrivedId: Int
        get() = prefs.getInt(PREF_ARRIVED_ID, 0)
        set(value) {
            prefs.putInt(PREF_ARRIVED_ID, value)
        }
    override var driverArrivedDistance: Int
        get() = prefs.getInt(PREF_DRIVER_ARRIVED_DISTANCE)
        set(value) {
            prefs.putInt(PREF_DRIVER_ARRIVED_DISTANCE, value)
        }
    /**
     * Stored as a Long with a 0 fallback. A reading of 0 means no value has been written yet, or 0
     * was written explicitly.
     */
    override var inAppReviewTimeStamp: Long
        get() = prefs.getLong(PREF_IN_APP_RATING, 0)
        set(value) {
            prefs.putLong(PREF_IN_APP_RATING, value)
        }
    /**
     * Persisted under "pref_active_driver". That key name does not match this property's name, so
     * search by the constant when tracing it.
     */
    override var showAppRatingOnFirstActive: Boolean
        get() = prefs.getBoolean(PREF_ACTIVE_DRIVER, false)
        set(value) {
            prefs.putBoolean(PREF_ACTIVE_DRIVER, value, true)
        }

    override var appAppsFlyerRefCode: String?
        get() = prefs.getString(PREF_APP_APPSFLYER_REF_CODE, "")
        set(value) {
            prefs.putString(PREF_APP_APPSFLYER_REF_CODE, value)
        }

    override var foodAboutToDeliverDistance: Int
        get() = prefs.getInt(PREF_KEY_FOOD_DRIVER_ABOUT_TO_DELIVER_DISTANCE)
        set(value) {
            prefs.putInt(PREF_KEY_FOOD_DRIVER_ABOUT_TO_DELIVER_DISTANCE, value)
        }

    override var aboutDeliverId: Int
        get() = prefs.getInt(DRIVER_ABOUT_TO_DELIVER_ID)
        set(value) {
            prefs.putInt(DRIVER_ABOUT_TO_DELIVER_ID, value)
        }

    /**
     * Unlike the header and bottom help-center flags, this one defaults to false. It still uses
     * the extra true write flag.
     */
    override var profileHelpCenterHomePage: Boolean
        get() = prefs.getBoolean(PREF_PROFILE_HELP_CENTER_HOMEPAGE, false)
        set(value) {
            prefs.putBoolean(PREF_PROFILE_HELP_CENTER_HOMEPAGE, value, true)
        }
    override var tooltipBalance: Int
        get() = prefs.getInt(PREF_TOOLTIP_BALANCE, 0)
        set(value) {
            prefs.putInt(PREF_TOOLTIP_BALANCE, value)
        }
    override var inputOTPSuccess: Boolean
        get() = prefs.getBoolean(PREF_INPUT_OTP_SUCCESS)
        set(value) {
            prefs.putBoolean(PREF_INPUT_OTP_SUCCESS, value)
        }
    override var faceType: Int
        get() = prefs.getInt(PREF_FACE_TYPE, 0)
        set(value) {
            prefs.putInt(PREF_FACE_TYPE, value)
        }
    override var faceImageOriginal: String?
        get() = prefs.getString(PREF_FACE_ORIGINAL_URL, "")
        set(value) {
            prefs.putString(PREF_FACE_ORIGINAL_URL, value)
        }
    override var tooltipService: Int
        get() = prefs.getInt(PREF_TOOLTIP_SERVICE, 0)
        set(value) {
            prefs.putInt(PREF_TOOLTIP_SERVICE, value)
        }
    override var tooltipScheduleBooking: Int
        get() = prefs.getInt(PREF_TOOLTIP_SCHEDULE_BOOKING, 0)
        set(value) {
            prefs.putInt(PREF_TOOLTIP_SCHEDULE_BOOKING, value)
        }
    /**
     * Exposes a non-null String. A null coming back from the store is turned into "", so callers
     * never see null here.
     */
    override var adId: String
        get() = prefs.getString(PREF_AD_ID, "") ?: ""
        set(value) {
            prefs.putString(PREF_AD_ID, value)
        }
    override var faceRecognizeCount: Int
        get() = prefs.getInt(PREF_FACE_RECOGNIZE_COUNT, 0)
        set(value) {
            prefs.putInt(PREF_FACE_RECOGNIZE_COUNT, value)
        }
    override var samplingCount: Int
        get() = prefs.getInt(PREF_SAMPLING_COUNT, 0)
        set(value) {
            prefs.putInt(PREF_SAMPLING_COUNT, value)
        }
    override var samplingEngId: Int
        get() = prefs.getInt(PREF_SAMPLING_ENG_ID, 0)
        set(value) {
            prefs.putInt(PREF_SAMPLING_ENG_ID, value)
        }
    override var engagementId: Int
        get() = prefs.getInt(PREF_ENGAGEMENT_ID, 0)
        set(value) {
            prefs.putInt(PREF_ENGAGEMENT_ID, value)
        }
    override var lastAMPVersion: Int
        get() = prefs.getInt(PREF_LAST_AMP_VERSION, 0)
        set(value) {
            prefs.putInt(PREF_LAST_AMP_VERSION, value)
        }
    override var ampConnected: Boolean
        get() = prefs.getBoolean(PREF_AMP_CONNECTED, false)
        set(value) {
            prefs.putBoolean(PREF_AMP_CONNECTED, value)
        }
    /**
     * The date is kept as whatever string the caller supplies and is not parsed or checked. It
     * reads as "" until set.
     */
    override var goodReviewDate: String?
        get() = prefs.getString(PREF_GOOD_REVIEW_DATE, "")
        set(value) {
            prefs.putString(
                PREF_GOOD_REVIEW_DATE,
                value
            )
        }
    /**
     * The setter maps null to false. After assigning null, the property reads back exactly as if
     * false had been assigned.
     */
    override var setupPinFirstTime: Boolean?
        get() = prefs.getBoolean(SETUP_PIN_FIRST_TIME, false)
        set(value) {
            prefs.putBoolean(
                SETUP_PIN_FIRST_TIME,
                value ?: false
            )
        }
    /**
     * Reads null when no token has ever been written. After clearData it holds "" instead.
     */
    override var accessToken: String?
        get() = prefs.getString(PREF_ACCESS_TOKEN, null)
        set(value) {
            prefs.putString(PREF_ACCESS_TOKEN, value)
        }
    override var termAndCondition: String?
        get() = prefs.getString(PREF_TERM_AND_CONDITION, null)
        set(value) {
            prefs.putString(PREF_TERM_AND_CONDITION, value)
        }
    override var askedPostNotiPermission: Boolean
        get() = prefs.getBoolean(PREF_ASKED_POST_NOTI_PERMISSION)
        set(value) {
            prefs.putBoolean(PREF_ASKED_POST_NOTI_PERMISSION, value)
        }
    override var dayOfHomeDispatch: Int
        get() = prefs.getInt(PREF_DAY_OF_HOME_DISPATCH)
        set(value) {
            prefs.putInt(PREF_DAY_OF_HOME_DISPATCH, value)
        }
    /**
     * These strings are the persisted keys. Changing one makes values already stored under the old
     * string unreachable, and the getter falls back to its default. The mixed upper- and
     * lower-case spellings must be kept exactly as they are.
     */
    companion object {
        private const val PREF_ACCESS_TOKEN = "PREF_ACCESS_TOKEN"
        private const val PREF_TERM_AND_CONDITION = "PREF_TERM_AND_CONDITION"
        private const val PREF_ASKED_POST_NOTI_PERMISSION = "PREF_ASKED_POST_NOTI_PERMISSION"

        private const val PREF_ASK_OVERLAY = "PREF_ASK_OVERLAY"
        private const val PREF_COUNT_MESSAGE_STATUS = "PREF_COUNT_MESSAGE_STATUS"
        /**
         * The OOM, passphrase, auto-accept and remind keys use lower-case strings, unlike most
         * keys in this block.
         */
        private const val PREF_OOM_CRASH_REASON = "pref_oom_crash_reason"
        private const val PREF_SHOULD_LOG_OOM_CRASH = "pref_should_log_oom_crash"
        private const val PREF_PASSPHRASE = "pref_passphrase"
        private const val PREF_VEHICLE_OF_HEATMAP = "PREF_VEHICLE_OF_HEATMAP"
        private const val PREF_CLEAN_SORT_TIME_OPTION = "PREF_CLEAN_SORT_TIME_OPTION"
        private const val PREF_SELECTED_NAVIGATION_SERVICE = "PREF_SELECTED_NAVIGATION_SERVICE"
        private const val PREF_LAST_LAT_RED = "PREF_LAST_LAT_RED"
        private const val PREF_LAST_LNG_RED = "PREF_LAST_LNG_RED"
        private const val PREF_LAST_DESTINATION = "PREF_LAST_DESTINATION"
        private const val PREF_KEY_NEED_TURN_OFF_AUTO_ACCEPT = "pref_need_turn_off_auto_accept"
        private const val COMMON_REMIND_TITLE = "pref_remind_title"
        private const val COMMON_REMIND_MESSAGE = "pref_remind_message"
        private const val COMMON_REMIND_LINK = "pref_remind_link"
        private const val PREF_LAST_NOTE = "PREF_LAST_NOTE"
        private const val PREF_SHOW_AUTO_CHAT = "PREF_SHOW_AUTO_CHAT"
        private const val PREF_HEADER_HELP_CENTER_HOMEPAGE = "pref_header_helpcenter_homepage"
        private const val PREF_BOTTOM_HELP_CENTER_HOMEPAGE = "pref_bottom_helpcenter_homepage"
        private const val PREF_MAX_VOLUME = "PREF_MAX_VOLUME"
        private const val PREF_IS_BACKGROUND = "PREF_IS_BACKGROUND"
        private const val PREF_APP_APPSFLYER_REF_CODE = "pref_appsflyer_ref_code"
        /**
         * The two "about to" distance keys have no "pref" prefix in their stored strings.
         */
        private const val PREF_KEY_FOOD_DRIVER_ABOUT_TO_DELIVER_DISTANCE = "food_driver_about_to_deliver_distance"
        private const val PREF_KEY_TRANSPORT_DRIVER_ABOUT_TO_COME_IN_METER = "transport_driver_about_to_come_in_meter"
        private const val PREF_DRIVER_ARRIVED_DISTANCE = "PREF_DRIVER_ARRIVED_DISTANCE"
        private const val PREF_ARRIVED_ID = "PREF_ARRIVED_ID"
        /**
         * Backs aboutDeliverId. The stored string is shorter than the constant name.
         */
        private const val DRIVER_ABOUT_TO_DELIVER_ID = "about_deliver_id"
        private const val PREF_ASK_BATTERY_COUNT = "PREF_ASK_BATTERY_COUNT"
        private const val PREF_DENIED_CAMERA_PERMISSION = "PREF_DENIED_CAMERA_PERMISSION"
        private const val PREF_PROFILE_HELP_CENTER_HOMEPAGE = "pref_profile_helpcenter_homepage"
        /**
         * Backs inAppReviewTimeStamp.
         */
        private const val PREF_IN_APP_RATING = "pref_in_app_rating"
        private const val PREF_ACTIVE_DRIVER = "pref_active_driver"
        private const val PREF_TOOLTIP_BALANCE = "PREF_TOOLTIP_BALANCE"
        private const val PREF_INPUT_OTP_SUCCESS = "PREF_INPUT_OTP_SUCCESS"
        private const val PREF_FACE_TYPE = "PREF_FACE_TYPE"
        private const val PREF_FACE_ORIGINAL_URL = "PREF_FACE_ORIGINAL_URL"
        private const val PREF_TOOLTIP_SERVICE = "PREF_TOOLTIP_SERVICE"
        private const val PREF_TOOLTIP_SCHEDULE_BOOKING = "PREF_TOOLTIP_SCHEDULE_BOOKING"
        private const val PREF_AD_ID = "pref_ad_id"
        private const val PREF_FACE_RECOGNIZE_COUNT = "PREF_FACE_RECOGNIZE_COUNT"
        private const val PREF_GOOD_REVIEW_DATE = "PREF_GOOD_REVIEW_DATE"
        /**
         * Stored as "PREF_DAY_TMH", which does not follow the constant's name. Existing data lives
         * under that exact string.
         */
        private const val PREF_DAY_OF_HOME_DISPATCH = "PREF_DAY_TMH"
        private const val PREF_SAMPLING_COUNT = "PREF_SAMPLING_COUNT"
        private const val PREF_SAMPLING_ENG_ID = "PREF_SAMPLING_ENG_ID"
        private const val PREF_ENGAGEMENT_ID = "PREF_ENGAGEMENT_ID"
        private const val PREF_LAST_AMP_VERSION = "PREF_LAST_AMP_VERSION"
        private const val PREF_AMP_CONNECTED = "PREF_AMP_CONNECTED"
        /**
         * Backs the nullable setupPinFirstTime flag. A null assignment is stored as false.
         */
        private const val SETUP_PIN_FIRST_TIME = "setup_pin_first_time"
    }
}
