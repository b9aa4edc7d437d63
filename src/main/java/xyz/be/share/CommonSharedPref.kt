package xyz.be.share

/**
 * Every setting is a mutable property, so each implementation decides how it is persisted and what
 * it returns when nothing has been stored.
 */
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
    var samplingCount: Int
    var samplingEngId: Int
    var deniedCameraPermission: Boolean
    var faceImageOriginal: String?
    var faceType: Int
    var faceRecognizeCount: Int
    /**
     * Nullable, so an implementation can report that no pair is present rather than a default
     * coordinate.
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
     * A nullable Boolean gives three states: true, false and null, where null is distinct from
     * false.
     */
    var setupPinFirstTime: Boolean?
    var showAutoChat: Int
}
