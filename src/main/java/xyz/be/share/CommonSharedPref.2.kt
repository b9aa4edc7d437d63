package xyz.be.share

/**
 * This is the contract for persisted app-wide settings. Every property is read and written
 * straight through to storage, with no caching in the implementation shown.
 */
interface CommonSharedPref {

    /**
     * In CommonSharedPrefIml this resets only the access token and the heat-map vehicle.
     */
    fun clearData()

    var isInBackground: Boolean

    var askedTurnOfBatteryCount: Int

    var showAppRatingOnFirstActive: Boolean

    var inAppReviewTimeStamp: Long

    var deniedCameraPermission: Boolean

    var countMessageStatus: Int

    var passphrase: String?

    var oomCrashReason: String?

    var shouldLogOomCrash: Boolean

    var vehicleOfHeatMap: Int

    var lastDestination: Int

    /**
     * null means no point is stored. In the implementation, a pair with a 0.0 component is treated
     * as absent and is never saved.
     */
    var lastRedDot: Pair<Double, Double>?

    var needTurnOffAutoAccept: Boolean

    var bottomHelpCenterHomePage: Boolean

    var headerHelpCenterHomePage: Boolean

    var isMaxVolume: Boolean

    var remindTitle: String?

    var remindMessage: String?

    var remindLink: String?

    var lastShowNote: Int

    var showAutoChat: Int

    var driverArrivedId: Int

    var driverArrivedDistance: Int

    var appAppsFlyerRefCode: String?

    var foodAboutToDeliverDistance: Int

    var aboutDeliverId: Int

    var profileHelpCenterHomePage: Boolean

    var tooltipBalance: Int

    var tooltipService: Int

    var tooltipScheduleBooking: Int

    var inputOTPSuccess: Boolean

    var faceType: Int

    var faceImageOriginal : String?

    var adId : String

    var faceRecognizeCount : Int

    var goodReviewDate : String?

    var setupPinFirstTime : Boolean?

    var accessToken : String?

    var termAndCondition : String?

    var askedPostNotiPermission: Boolean

    var dayOfHomeDispatch: Int

    var transportDriverAboutToComeInMeter: Int

    var samplingCount : Int

    var samplingEngId : Int

    var askedOverlayApp: Boolean
}
/**
 * These are string keys used outside this storage. Changing a value breaks the match with whatever
 * entry it names.
 */
const val FIREBASE_TERM_AND_CONDITION = "term_and_condition"
const val FIREBASE_ACCEPT_TRACK_LEVEL = "android_tracking_level"
const val FIREBASE_SSE_MESSAGING_MAX_RETRY_ATTEMPT = "android_sse_messaging_max_retry_attempt"
const val FIREBASE_SSE_MESSAGING_RETRY_INTERVAL_SECONDS = "android_sse_messaging_retry_interval_seconds"
const val FIREBASE_SSE_MESSAGING_TIMEOUT_MINUTES = "android_sse_messaging_timeout_minutes"
const val FIREBASE_LIST_DEVICE_BYPASS_CHECK_GOOGLE_PLAY_SERVICES = "android_list_device_bypass_check_google_play_services"
/**
 * These three mirror the local help-center preference keys. The local keys are the same strings
 * with a "pref_" prefix.
 */
const val FIREBASE_PROFILE_HELP_CENTER_HOMEPAGE = "profile_helpcenter_homepage"
const val FIREBASE_HEADER_HELP_CENTER_HOMEPAGE = "header_helpcenter_homepage"
const val FIREBASE_BOTTOM_HELP_CENTER_HOMEPAGE = "bottom_helpcenter_homepage"
