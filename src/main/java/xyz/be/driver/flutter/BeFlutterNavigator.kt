/*
 * Implements the app's Flutter navigation contract by turning each navigation request into a call
 * that starts BeFlutterActivity with a route name and an optional argument map. Every public
 * method funnels into the companion's openFlutterScreen, which wraps the route under "action" and
 * the built arguments under "arguments". Arguments are passed as lambdas, and each lambda runs
 * inside openFlutterScreen before the activity start call. Several screens share one route and are
 * told apart only by which keys are present or by a fixed value. The injected JsonConverter is
 * used only to serialise tutorial data.
 */
package xyz.be.driver.flutter

import android.content.Context
import android.net.Uri
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.TutModelData
import xyz.be.common.utils.AppEnvironment
import xyz.be.utils.JsonConverter

/**
 * Navigator that maps each FlutterNavigator request to a route plus a map of argument keys. The
 * key names and value types below are what the Flutter side receives, so renaming a key or
 * changing a type breaks that screen.
 */
class BeFlutterNavigator(
    val jsonConverter: JsonConverter
) : FlutterNavigator {
    companion object {
        /**
         * Builds the launch map and starts BeFlutterActivity. The arguments lambda is invoked
         * right here, so its values are read at call time. A null lambda puts a null value under
         * "arguments" instead of leaving the key out. Because it lives in the companion, callers
         * can open a screen without holding a navigator instance.
         */
        fun openFlutterScreen(
            context: Context,
            action: String,
            arguments: (() -> HashMap<String, Any>?)?
        ) {
            BeFlutterActivity.start(
                context,
                true,
                hashMapOf(
                    "action" to action,
                    "arguments" to arguments?.invoke()
                )
            )
        }
    }

    override fun closeFlutterScreen(context: Context) {
        // The context parameter is not used. Closing goes through BeFlutterActivity's static
        // close.
        BeFlutterActivity.close()
    }

    override fun toAchievementScreen(context: Context) {
        openFlutterScreen(
            context,
            RouteLink.achievement,
            arguments = null
        )
    }

    /**
     * Shares RouteLink.classifyService with toChatSupportScreen. The only difference is
     * "service_type": 1 here and 2 there. The caller's own serviceType string travels separately
     * under "be_service_type", so the two must not be swapped.
     */
    override fun toCallSupportScreen(
        context: Context,
        tag: String,
        screenName: String,
        pageId: String,
        engagementId: String,
        orderId: String,
        serviceType: String
    ) {
        openFlutterScreen(
            context,
            RouteLink.classifyService,
            arguments = {
                hashMapOf(
                    "tag" to tag,
                    "service_type" to 1,
                    "screen_name" to screenName,
                    "page_id" to pageId,
                    "engagement_id" to engagementId,
                    "order_id" to orderId,
                    "be_service_type" to serviceType
                )
            }
        )
    }

    override fun toCashCollectingScreen(
        context: Context,
        isInTrip: Boolean,
        isDriverOnline: Boolean,
        driverSupportNumber: String,
        currentTripId: String,
        deepLink: String
    ) {
        openFlutterScreen(
            context,
            RouteLink.cash_collecting,
            arguments = {
                hashMapOf<String, Any>().apply {
                    put("intrip", isInTrip)
                    put("is_online", isDriverOnline)
                    put("driver_support_number", driverSupportNumber)
                    put("current_trip_id", currentTripId)
                    put("deeplink", deepLink)
                }
            }
        )
    }

    override fun toChatBoxScreen(
        context: Context,
        driverId: String,
        driverName: String,
        orderId: String,
        engagementId: String,
        accessToken: String,
        classifyClient: String,
        label: String,
        screenName: String,
        pageId: String,
        serviceType: String
    ) {
        // "is_driver" is always true and "flavor" comes from AppEnvironment, so the caller
        // supplies only session, order and screen details.
        openFlutterScreen(
            context,
            RouteLink.chat_box,
            arguments = {
                hashMapOf(
                    "is_driver" to true,
                    "flavor" to AppEnvironment.APP_FLAVOR_NAME,
                    "access_token" to accessToken,
                    "user_name" to driverName,
                    "user_id" to driverId,
                    "classify_client" to classifyClient,
                    "order_id" to orderId,
                    "engagement_id" to engagementId,
                    "label" to label,
                    "service_type" to serviceType,
                    "screen_name" to screenName,
                    "page_id" to pageId
                )
            }
        )
    }

    /**
     * Same route and keys as toCallSupportScreen, but "service_type" is fixed at 2.
     */
    override fun toChatSupportScreen(
        context: Context,
        tag: String,
        screenName: String,
        pageId: String,
        engagementId: String,
        orderId: String,
        serviceType: String
    ) {
        openFlutterScreen(
            context,
            RouteLink.classifyService,
            arguments = {
                hashMapOf(
                    "tag" to tag,
                    "service_type" to 2,
                    "screen_name" to screenName,
                    "page_id" to pageId,
                    "engagement_id" to engagementId,
                    "order_id" to orderId,
                    "be_service_type" to serviceType
                )
            }
        )
    }

    override fun toDeliveryFailedScreen(
        context: Context,
        deliveryId: Int,
        engagementId: Int,
        referenceId: Int,
        failList: String,
        vehicleType: Int
    ) {
        openFlutterScreen(
            context,
            RouteLink.delivery_fail,
            arguments = {
                hashMapOf<String, Any>().apply {
                    put("delivery_id", deliveryId)
                    put("engagement_id", engagementId)
                    put("reference_id", referenceId)
                    put("delivery_fail_list", failList)
                    // Int.MIN_VALUE marks "no vehicle type", and the key is then omitted rather
                    // than sent. For example, vehicleType 2 adds vehicle_type=2, while
                    // Int.MIN_VALUE leaves the map with four keys.
                    if (vehicleType != Int.MIN_VALUE) {
                        put("vehicle_type", vehicleType)
                    }
                }
            }
        )
    }

    override fun toDriverAcademyScreen(context: Context) {
        openFlutterScreen(
            context,
            RouteLink.driver_academy,
            arguments = null
        )
    }

    override fun toDriverAccountScreen(
        context: Context,
        cakeQr: String,
        name: String,
        phone: String,
        action: String
    ) {
        openFlutterScreen(
            context,
            RouteLink.driver_account,
            arguments = {
                hashMapOf<String, Any>().apply {
                    put("cake_qr", cakeQr)
                    put("driver_name", name)
                    put("driver_phone", phone)
                    put("action", action)
                }
            }
        )
    }

    /**
     * Uses the same exam_detail route as toExamDetailScreenByTestId. The map holds only
     * "assignment_id", never "test_id", so the screen can tell which lookup to use.
     */
    override fun toExamDetailScreen(
        context: Context,
        assignmentId: String
    ) {
        openFlutterScreen(
            context,
            RouteLink.exam_detail,
            arguments = {
                hashMapOf(
                    "assignment_id" to assignmentId
                )
            }
        )
    }

    /**
     * Same route as toExamDetailScreen but sends only "test_id".
     */
    override fun toExamDetailScreenByTestId(
        context: Context,
        testId: String
    ) {
        openFlutterScreen(
            context,
            RouteLink.exam_detail,
            arguments = {
                hashMapOf(
                    "test_id" to testId
                )
            }
        )
    }

    /**
     * The new-UI flag is sent under "toggle_ui".
     */
    override fun toExamScreen(
        context: Context,
        enableNewTestUI: Boolean
    ) {
        openFlutterScreen(
            context,
            RouteLink.exam_screen,
            arguments = {
                hashMapOf(
                    "toggle_ui" to enableNewTestUI
                )
            }
        )
    }

    /**
     * Reuses the delivery_fail route of toDeliveryFailedScreen. The food case is marked by
     * "service" = "food", its list goes under "food_delivery_fail_list" instead of
     * "delivery_fail_list", and it adds "end_ride".
     */
    override fun toFoodDeliveryFailedScreen(
        context: Context,
        deliveryId: Int,
        engagementId: Int,
        referenceId: Int,
        failList: String,
        endRide: String,
        vehicleType: Int
    ) {
        openFlutterScreen(
            context,
            RouteLink.delivery_fail,
            arguments = {
                hashMapOf<String, Any>().apply {
                    put("delivery_id", deliveryId)
                    put("engagement_id", engagementId)
                    put("reference_id", referenceId)
                    put("food_delivery_fail_list", failList)
                    put("end_ride", endRide)
                    put("service", "food")
                    // Same Int.MIN_VALUE rule as the non-food variant: no vehicle_type key is sent
                    // for that value.
                    if (vehicleType != Int.MIN_VALUE) {
                        put("vehicle_type", vehicleType)
                    }
                }
            }
        )
    }

    /**
     * Passes the caller's deep link string as given. The overload further down builds that string
     * itself.
     */
    override fun toHelpCenterScreen(context: Context, deepLink: String) {
        openFlutterScreen(
            context,
            RouteLink.help_center,
            arguments = {
                hashMapOf(
                    "deeplink" to deepLink
                )
            }
        )
    }

    override fun toHelpScreen(
        context: Context,
        jsonMenu: String,
        action: String,
        inTrip: Boolean,
        orderId: String,
        engagementId: String
    ) {
        // Keys on this route are camelCase ("listMenu", "orderId", "engagementId"), unlike the
        // snake_case keys used elsewhere.
        openFlutterScreen(
            context,
            RouteLink.submenu,
            arguments = {
                hashMapOf(
                    "listMenu" to jsonMenu,
                    "intrip" to inTrip,
                    "orderId" to orderId,
                    "engagementId" to engagementId
                )
            }
        )
    }

    override fun toHistoryScreen(
        context: Context,
        engagementId: String,
        action: String
    ) {
        openFlutterScreen(
            context,
            RouteLink.history,
            arguments = {
                hashMapOf<String, Any>().apply {
                    // The engagement id is sent under the generic key "id".
                    put("id", engagementId)
                    put("action", action)
                }
            }
        )
    }

    override fun toInboxDetailScreen(
        context: Context,
        id: String
    ) {
        openFlutterScreen(
            context,
            RouteLink.inbox_detail,
            arguments = {
                hashMapOf(
                    "id" to id
                )
            }
        )
    }

    override fun toInboxScreen(context: Context) {
        openFlutterScreen(
            context,
            RouteLink.inbox,
            arguments = null
        )
    }

    override fun toInsuranceScreen(context: Context, deepLink: String) {
        openFlutterScreen(
            context,
            RouteLink.insurance,
            arguments = {
                hashMapOf<String, Any>().apply {
                    // The app flavor is added here as well as the deep link.
                    put("flavor", AppEnvironment.APP_FLAVOR_NAME)
                    put("deeplink", deepLink)
                }
            }
        )
    }

    override fun toLendingScreen(
        context: Context,
        registrationId: Int,
        deepLink: String
    ) {
        openFlutterScreen(
            context,
            RouteLink.lending,
            arguments = {
                hashMapOf<String, Any>().apply {
                    // Only non-negative ids are sent. For example, 0 adds registration_id=0, while
                    // -1 or lower leaves the key out so the screen sees no registration.
                    if (registrationId > -1) {
                        put("registration_id", registrationId)
                    }
                    // This route reads "deep_link" with an underscore, not the "deeplink" key used
                    // by the other deep-link screens.
                    put("deep_link", deepLink)
                }
            }
        )
    }

    override fun toLotteryScreen(context: Context, deepLink: String) {
        openFlutterScreen(
            context,
            RouteLink.lottery,
            arguments = {
                hashMapOf(
                    "deeplink" to deepLink
                )
            }
        )
    }

    override fun toLoyaltyScreen(context: Context) {
        openFlutterScreen(
            context,
            RouteLink.loyalty,
            arguments = null
        )
    }

    override fun toOnboard2Screen(context: Context, title: String) {
        openFlutterScreen(
            context,
            RouteLink.onBoard_step2,
            arguments = {
                hashMapOf("title" to title)
            }
        )
    }

    /**
     * The referral code may be any string and is sent under "referral_code".
     */
    override fun toOnboardScreen(context: Context, refCode: String) {
        openFlutterScreen(
            context,
            RouteLink.onBoard_step1,
            arguments = {
                hashMapOf(
                    "referral_code" to refCode
                )
            }
        )
    }

    override fun toOperationRateScreen(context: Context) {
        openFlutterScreen(
            context,
            RouteLink.operation_rate,
            arguments = null
        )
    }

    /**
     * The phone number goes to the RouteLink.login route, which is the entry point for the OTP
     * flow.
     */
    override fun toOtpScreen(context: Context, phone: String) {
        openFlutterScreen(
            context,
            RouteLink.login,
            arguments = {
                hashMapOf(
                    "phone" to phone
                )
            }
        )
    }

    override fun toPageBuilderScreen(context: Context, deepLink: String) {
        openFlutterScreen(
            context,
            RouteLink.page_builder,
            arguments = {
                hashMapOf(
                    "deeplink" to deepLink
                )
            }
        )
    }

    override fun toPresetMessageScreen(context: Context) {
        openFlutterScreen(
            context,
            RouteLink.preset_message,
            arguments = null
        )
    }

    /**
     * Shares taking_food_driver_photo with toTakingPhotoScreen. This variant also sends "photos",
     * the list of already-taken photo paths.
     */
    override fun toPreviewUploadedPhotoScreen(
        context: Context,
        photoPaths: List<String>,
        title: String,
        descriptions: List<String>,
        hasGuidance: Boolean,
        maxImagesSupport: Int,
        minImagesRequired: Int,
        engagementId: Int,
        deliveryId: Int
    ) {
        openFlutterScreen(
            context,
            RouteLink.taking_food_driver_photo,
            arguments = {
                hashMapOf(
                    "max_images" to maxImagesSupport,
                    "min_images" to minImagesRequired,
                    "engagement_id" to engagementId,
                    "delivery_id" to deliveryId,
                    "photos" to photoPaths,
                    "title" to title,
                    "descriptions" to descriptions,
                    "has_guidance" to hasGuidance
                )
            }
        )
    }

    override fun toProgramRewardScreen(context: Context, enableToggle: Boolean) {
        openFlutterScreen(
            context,
            RouteLink.programReward,
            arguments = {
                hashMapOf(
                    "enable_toggle" to enableToggle
                )
            }
        )
    }

    override fun toPromotionScreen(context: Context, deepLink: String) {
        openFlutterScreen(
            context,
            RouteLink.promotion,
            arguments = {
                hashMapOf(
                    "deeplink" to deepLink
                )
            }
        )
    }

    override fun toRatingScreen(
        context: Context,
        customerId: Int,
        engagementId: Int,
        vehicleId: Int
    ) {
        openFlutterScreen(
            context,
            RouteLink.rating,
            arguments = {
                hashMapOf(
                    "customer_id" to customerId,
                    "engagement_id" to engagementId,
                    "vehicle_id" to vehicleId
                )
            }
        )
    }

    override fun toReferralScreen(context: Context) {
        openFlutterScreen(
            context,
            RouteLink.referral,
            arguments = null
        )
    }

    override fun toReturnOrderDetailScreen(
        context: Context,
        orderData: Any
    ) {
        // orderData is put into the map as-is with no conversion, so its runtime type must be one
        // the activity launch and the Flutter side can carry.
        openFlutterScreen(
            context,
            RouteLink.return_order_detail,
            arguments = {
                hashMapOf(
                    "order" to orderData
                )
            }
        )
    }

    override fun toReturnOrderFlowScreen(context: Context) {
        openFlutterScreen(
            context,
            RouteLink.return_order_flow,
            arguments = null
        )
    }

    override fun toReviewsScreen(context: Context) {
        openFlutterScreen(
            context,
            RouteLink.reviews,
            arguments = null
        )
    }

    override fun toScheduleBookingScreen(context: Context) {
        openFlutterScreen(
            context,
            RouteLink.schedule_booking,
            arguments = null
        )
    }

    /**
     * The list string is sent under "waiting_time".
     */
    override fun toServiceConfig(
        context: Context,
        vehicleId: Int,
        isMaxVolume: Boolean,
        isInTrip: Boolean,
        list: String
    ) {
        openFlutterScreen(
            context,
            RouteLink.service_config,
            arguments = {
                hashMapOf(
                    "vehicle_id" to vehicleId,
                    "max_volume" to isMaxVolume,
                    "is_in_trip" to isInTrip,
                    "waiting_time" to list
                )
            }
        )
    }

    override fun toTakingPhotoScreen(
        context: Context,
        title: String,
        descriptions: List<String>,
        hasGuidance: Boolean,
        maxImagesSupport: Int,
        minImagesRequired: Int,
        engagementId: Int,
        deliveryId: Int
    ) {
        // Same route and keys as toPreviewUploadedPhotoScreen, but there is no "photos" key.
        openFlutterScreen(
            context,
            RouteLink.taking_food_driver_photo,
            arguments = {
                hashMapOf(
                    "max_images" to maxImagesSupport,
                    "min_images" to minImagesRequired,
                    "title" to title,
                    "descriptions" to descriptions,
                    "has_guidance" to hasGuidance,
                    "engagement_id" to engagementId,
                    "delivery_id" to deliveryId
                )
            }
        )
    }

    override fun toTelcoScreen(context: Context, deepLink: String) {
        openFlutterScreen(
            context,
            RouteLink.telco,
            arguments = {
                hashMapOf(
                    "deeplink" to deepLink
                )
            }
        )
    }

    override fun toTripContractScreen(context: Context, data: String) {
        openFlutterScreen(
            context,
            RouteLink.trip_contract,
            arguments = {
                hashMapOf(
                    "data" to data
                )
            }
        )
    }

    /**
     * The only use of jsonConverter: the tutorial model is serialised to a JSON string under
     * "listTut" when openFlutterScreen invokes the lambda.
     */
    override fun toTutorialOverlayScreen(context: Context, data: TutModelData) {
        openFlutterScreen(
            context,
            RouteLink.tut,
            arguments = {
                hashMapOf(
                    "listTut" to jsonConverter.convertToJson(data)
                )
            }
        )
    }

    /**
     * Same "phone" key as toOtpScreen but sent to the upadate_pin route.
     */
    override fun toUpdatePinScreen(context: Context, phone: String) {
        openFlutterScreen(
            context,
            RouteLink.upadate_pin,
            arguments = {
                hashMapOf(
                    "phone" to phone
                )
            }
        )
    }

    override fun toWaitingOnBoardScreen(context: Context) {
        openFlutterScreen(
            context,
            RouteLink.onboard_waiting,
            arguments = null
        )
    }

    /**
     * Builds the help-center deep link itself instead of taking one from the caller. It then opens
     * the same route with the same "deeplink" key as the other toHelpCenterScreen overload, so
     * both reach the screen the same way.
     */
    override fun toHelpCenterScreen(
        context: Context,
        source: FlutterNavigator.HelpCenterSource,
        engagementId: String,
        orderId: String,
        serviceType: String
    ) {
        val builder = Uri.Builder()
            .scheme("xyz.be.driver")
            .authority("help_center")
            .appendQueryParameter("screen_name", source.value)
            .apply {
                if (engagementId.isNotEmpty()) {
                    appendQueryParameter("engagement_id", engagementId)
                }
                if (orderId.isNotEmpty()) {
                    appendQueryParameter("order_id", orderId)
                }
                if (serviceType.isNotEmpty()) {
                    appendQueryParameter("service_type", serviceType)
                }
            }

        // The builder is finished inside the lambda, which openFlutterScreen invokes straight
        // away, so the URI string is fixed at the moment this method is called.
        openFlutterScreen(
            context,
            RouteLink.help_center,
            arguments = {
                hashMapOf(
                    "deeplink" to builder.build().toString()
                )
            }
        )
    }

}
