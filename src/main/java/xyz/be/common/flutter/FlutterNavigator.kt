/*
 * Declares one entry point per screen, plus two enums of string codes for help-center requests.
 * Every method takes an Android Context first and returns nothing, so none reports an outcome to
 * its caller directly. The default argument values live in this interface, and Kotlin does not let
 * overriding implementations redeclare them, so callers get these defaults whichever
 * implementation they hold.
 */
package xyz.be.common.flutter

import android.content.Context
import xyz.be.common.flutter.model.TutModelData

interface FlutterNavigator {

    /**
     * Each constant carries its code in value. TRANSPORT's code differs from its name, so name and
     * value are not interchangeable here.
     */
    enum class HelpCenterServiceType(val value: String) {
        TRANSPORT("TRANS"),
        DELIVERY("DELIVERY")
    }

    /**
     * UNKNOWN is the default source for toHelpCenterScreen when a caller names none. The other
     * codes are lowercase snake case.
     */
    enum class HelpCenterSource(val value: String) {
        PROFILE("profile"),
        IN_TRIP("in_trip"),
        HISTORY("history"),
        UNKNOWN("")
    }

    fun toOtpScreen(context: Context, phone: String)

    fun toOnboardScreen(context: Context, refCode: String)

    fun toOnboard2Screen(context: Context, title: String)

    fun toReviewsScreen(context: Context)

    fun toReferralScreen(context: Context)

    fun toWaitingOnBoardScreen(context: Context)

    /**
     * Only context and jsonMenu are required. Omitted action, orderId and engagementId arrive as
     * empty strings and inTrip as false, never null, because the parameters are non-null.
     */
    fun toHelpScreen(
        context: Context,
        jsonMenu: String,
        action: String = "",
        inTrip: Boolean = false,
        orderId: String = "",
        engagementId: String = ""
    )

    fun toServiceConfig(
        context: Context,
        vehicleId: Int,
        isMaxVolume: Boolean,
        isInTrip: Boolean,
        list: String
    )

    fun toPresetMessageScreen(context: Context)

    fun toRatingScreen(
        context: Context,
        customerId: Int,
        engagementId: Int,
        vehicleId: Int
    )

    fun toInboxScreen(context: Context)

    fun toDriverAccountScreen(
        context: Context,
        cakeQr: String,
        name: String,
        phone: String,
        action: String = ""
    )

    fun toChatBoxScreen(
        context: Context,
        driverId: String,
        driverName: String,
        orderId: String,
        engagementId: String,
        accessToken: String,
        classifyClient: String = "",
        label: String = "",
        screenName: String = "",
        pageId: String = "",
        serviceType: String = ""
    )

    fun toInboxDetailScreen(context: Context, id: String)

    fun toTripContractScreen(context: Context, data: String)

    /**
     * This is the first of two toHelpCenterScreen overloads. A positional second argument of type
     * HelpCenterSource selects this one, while a String selects the deep-link overload.
     * engagementId is a String here but an Int in toRatingScreen and the delivery screens.
     */
    fun toHelpCenterScreen(
        context: Context,
        source: HelpCenterSource = HelpCenterSource.UNKNOWN,
        engagementId: String = "",
        orderId: String = "",
        serviceType: String = ""
    )

    fun toCallSupportScreen(
        context: Context,
        tag: String,
        screenName: String = "",
        pageId: String = "",
        engagementId: String = "",
        orderId: String = "",
        serviceType: String = ""
    )

    fun toChatSupportScreen(
        context: Context,
        tag: String,
        screenName: String = "",
        pageId: String = "",
        engagementId: String = "",
        orderId: String = "",
        serviceType: String = ""
    )

    /**
     * When registrationId is omitted, implementations receive -1 rather than a missing value.
     */
    fun toLendingScreen(context: Context, registrationId: Int = -1, deepLink: String = "")

    fun toInsuranceScreen(context: Context, deepLink: String = "")
    fun toScheduleBookingScreen(context: Context)
    fun toReturnOrderFlowScreen(context: Context)
    fun toReturnOrderDetailScreen(context: Context, orderData: Any)
    fun toDriverAcademyScreen(context: Context)
    fun toHelpCenterScreen(context: Context, deepLink: String = "")
    fun toLotteryScreen(context: Context, deepLink: String = "")
    fun toTelcoScreen(context: Context, deepLink: String = "")
    fun toPageBuilderScreen(context: Context, deepLink: String = "")

    fun toTutorialOverlayScreen(context: Context, data: TutModelData)

    fun closeFlutterScreen(context: Context)

    /**
     * When vehicleType is omitted it arrives as Int.MIN_VALUE. deliveryId, engagementId,
     * referenceId and failList have no defaults and must always be passed.
     */
    fun toDeliveryFailedScreen(
        context: Context,
        deliveryId: Int,
        engagementId: Int,
        referenceId: Int,
        failList: String,
        vehicleType: Int = Int.MIN_VALUE
    )

    /**
     * Same parameters as toDeliveryFailedScreen plus endRide, which comes before vehicleType, so a
     * positional call that reaches vehicleType must also supply endRide.
     */
    fun toFoodDeliveryFailedScreen(
        context: Context,
        deliveryId: Int,
        engagementId: Int,
        referenceId: Int,
        failList: String,
        endRide: String = "",
        vehicleType: Int = Int.MIN_VALUE
    )

    fun toTakingPhotoScreen(
        context: Context,
        title: String,
        descriptions: List<String>,
        hasGuidance: Boolean,
        maxImagesSupport: Int,
        minImagesRequired: Int,
        engagementId: Int,
        deliveryId: Int
    )

    /**
     * Takes the same parameters as toTakingPhotoScreen, with photoPaths inserted right after
     * context.
     */
    fun toPreviewUploadedPhotoScreen(
        context: Context,
        photoPaths: List<String>,
        title: String,
        descriptions: List<String>,
        hasGuidance: Boolean,
        maxImagesSupport: Int,
        minImagesRequired: Int,
        engagementId: Int,
        deliveryId: Int
    )

    fun toCashCollectingScreen(
        context: Context,
        isInTrip: Boolean,
        isDriverOnline: Boolean,
        driverSupportNumber: String,
        currentTripId: String = "",
        deepLink: String = ""
    )

    fun toExamDetailScreen(context: Context, assignmentId: String)
    fun toExamDetailScreenByTestId(context: Context, testId: String)
    fun toExamScreen(context: Context, enableNewTestUI: Boolean)
    fun toUpdatePinScreen(context: Context, phone: String)
    fun toOperationRateScreen(context: Context)
    fun toHistoryScreen(context: Context, engagementId: String = "", action: String = "")
    fun toAchievementScreen(context: Context)
    fun toPromotionScreen(context: Context, deepLink: String = "")
    fun toLoyaltyScreen(context: Context)
    fun toProgramRewardScreen(context: Context, enableToggle: Boolean = false)
}
