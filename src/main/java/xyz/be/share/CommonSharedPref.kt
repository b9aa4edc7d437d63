/*
 * Declares the app's shared settings as one interface of read-write properties, non-null where a
 * getter must yield a value and nullable where it may yield null, plus clearData and a sort time
 * setter; top-level string constants follow the interface.
 */
package xyz.be.share

interface CommonSharedPref {
    fun clearData()
    var accessToken: String?
    var adId: String
    var inputOTPSuccess: Boolean
    var appAppsFlyerRefCode: String?
    var askedOverlayApp: Boolean
    var askedPostNotiPermission: Boolean
    var lastShowNote: Int
    var tooltipBalance: Int
    var tooltipService: Int
    var tooltipScheduleBooking: Int
    var driverArrivedDistance: Int
    var driverArrivedId: Int
    var foodAboutToDeliverDistance: Int
    var transportDriverAboutToComeInMeter: Int
    var remindTitle: String?
    var remindMessage: String?
    var remindLink: String?
    var dayOfHomeDispatch: Int
    var shouldLogOomCrash: Boolean
    var oomCrashReason: String?
    var countMessageStatus: Int
    var vehicleOfHeatMap: Int
    fun setCleanSortTimeOption(value: String)
    var selectedNavigationService: Int
    var samplingCount: Int
    var samplingEngId: Int
    var engagementId: Int
    var lastAMPVersion: Int
    var ampConnected: Boolean
    var deniedCameraPermission: Boolean
    var faceImageOriginal: String?
    var faceType: Int
    var faceRecognizeCount: Int
    /**
     * A nullable pair, so the getter can return null as well as a pair of doubles.
     */
    var lastRedDot: Pair<Double, Double>?
    var isMaxVolume: Boolean
    var askedTurnOfBatteryCount: Int
    var showAppRatingOnFirstActive: Boolean
    var goodReviewDate: String?
    var needTurnOffAutoAccept: Boolean
    var termAndCondition: String?
    var lastDestination: Int
    var inAppReviewTimeStamp: Long
    var passphrase: String?
    var isInBackground: Boolean

    var headerHelpCenterHomePage: Boolean
    var bottomHelpCenterHomePage: Boolean
    var profileHelpCenterHomePage: Boolean

    var aboutDeliverId: Int

    /**
     * Nullable Boolean, so null is a third state distinct from false, and checks must compare
     * against true or false explicitly.
     */
    var setupPinFirstTime: Boolean?
    var showAutoChat: Int
}

/**
 * Each const val is inlined at every use site, so changing a string value changes the key used by
 * every caller once they are recompiled.
 */
const val FIREBASE_TERM_AND_CONDITION = "term_and_condition"
const val FIREBASE_ACCEPT_TRACK_LEVEL = "android_tracking_level"
const val FIREBASE_SSE_MESSAGING_MAX_RETRY_ATTEMPT = "android_sse_messaging_max_retry_attempt"
const val FIREBASE_SSE_MESSAGING_RETRY_INTERVAL_SECONDS = "android_sse_messaging_retry_interval_seconds"
const val FIREBASE_SSE_MESSAGING_TIMEOUT_MINUTES = "android_sse_messaging_timeout_minutes"
const val FIREBASE_LIST_DEVICE_BYPASS_CHECK_GOOGLE_PLAY_SERVICES = "android_list_device_bypass_check_google_play_services"
const val FIREBASE_PROFILE_HELP_CENTER_HOMEPAGE = "profile_helpcenter_homepage"
const val FIREBASE_HEADER_HELP_CENTER_HOMEPAGE = "header_helpcenter_homepage"
const val FIREBASE_BOTTOM_HELP_CENTER_HOMEPAGE = "bottom_helpcenter_homepage"
