/*
 * Holds the body of a login response as one read-only object that Gson fills by matching each JSON
 * key to the backing field named in its SerializedName annotation. Alongside the account's
 * identity and profile, it carries wallet and currency settings, timing and penalty parameters,
 * photo-count limits, saved destination sessions and many feature switches. Nested arrays are read
 * into the element types named in the list declarations. Values are fixed once parsed, so changing
 * any setting means parsing a new response.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.HighlightEntity
import xyz.be.remote.model.entity.IncentiveEntity
import xyz.be.remote.model.entity.favoriteDestination.FavorDestinationDTO

/**
 * The property names do not always follow the JSON keys: for example, "enable_fpt_e_contract"
 * fills fptNewContract, "driver_permanent_suspended_status" fills driverBlocked, and
 * "enable_driver_training_tests" fills enableDriverAcademy. Keys such as "dft.van_enable" are
 * matched as literal names containing a dot, not as nested paths. Every property is nullable, so a
 * key the server leaves out reads as null. Fields typed Any take whatever shape Gson builds for
 * untyped JSON, such as maps, lists, strings or Double numbers. As a plain class, it compares by
 * identity.
 */
class Login(
        @field:SerializedName("access_token")
        val accessToken: String?,
        @field:SerializedName("autos_available")
        val autosAvailable: Int?,
        @field:SerializedName("enable_fpt_e_contract")
        val fptNewContract: Int?,
        @field:SerializedName("autos_enabled")
        val autosEnabled: Int?,
        @field:SerializedName("bid_increment_percent")
        val bidIncrementPercent: Int?,
        @field:SerializedName("block_app_package_name_list")
        val blockAppPackageNameList: List<Any>?,
        @field:SerializedName("blocked_app_package_message")
        val blockedAppPackageMessage: String?,
        @field:SerializedName("can_change_location")
        val canChangeLocation: Int?,
        @field:SerializedName("can_schedule")
        val canSchedule: Int?,
        @field:SerializedName("christmas_icon_enable")
        val christmasIconEnable: Int?,
        @field:SerializedName("city")
        val city: Int?,
        @field:SerializedName("commission_saved")
        val commissionSaved: Int?,
        @field:SerializedName("company_signed")
        val companySigned: Int?,
        @field:SerializedName("country_code")
        val countryCode: String?,
        @field:SerializedName("credit_balance")
        val creditBalance: Int?,
        @field:SerializedName("currency")
        val currency: String?,
        @field:SerializedName("currency_precision")
        val currencyPrecision: Int?,
        @field:SerializedName("currency_symbol")
        val currencySymbol: String?,
        @field:SerializedName("current_user_status")
        val currentUserStatus: Int?,
        @field:SerializedName("customer_cancel_timeout_factor")
        val customerCancelTimeoutFactor: String?,
        @field:SerializedName("customer_referral_bonus")
        val customerReferralBonus: Int?,
        @field:SerializedName("delivery_available")
        val deliveryAvailable: Int?,
        @field:SerializedName("delivery_enabled")
        val deliveryEnabled: Int?,
        @field:SerializedName("dft.inapp_topup_enable")
        val dftInappTopupEnable: Boolean?,
        @field:SerializedName("dft.van_enable")
        val dftVanEnable: Boolean?,
        @field:SerializedName("digital_signature_popup_status")
        val digitalSignaturePopupStatus: Int?,
        @field:SerializedName("distance_unit")
        val distanceUnit: String?,
        @field:SerializedName("distance_unit_factor")
        val distanceUnitFactor: Double?,
        @field:SerializedName("driver_accepted_state_update_time_period")
        val driverAcceptedStateUpdateTimePeriod: String?,
        @field:SerializedName("driver_app_osrm_enabled")
        val driverAppOsrmEnabled: Int?,
        @field:SerializedName("driver_arrived_distance")
        val driverArrivedDistance: Int?,
        @field:SerializedName("driver_cancel_timeout_factor")
        val driverCancelTimeoutFactor: String?,
        @field:SerializedName("driver_dei")
        val driverDei: Int?,
        @field:SerializedName("driver_free_state_update_time_period")
        val driverFreeStateUpdateTimePeriod: String?,
        @field:SerializedName("driver_free_state_update_time_period_charging")
        val driverFreeStateUpdateTimePeriodCharging: Int?,
        @field:SerializedName("driver_free_state_update_time_period_charging_v5")
        val driverFreeStateUpdateTimePeriodChargingV5: Int?,
        @field:SerializedName("driver_offline_period")
        val driverOfflinePeriod: Int?,
        @field:SerializedName("driver_pickup_state_update_time_period")
        val driverPickupStateUpdateTimePeriod: String?,
        @field:SerializedName("driver_rating")
        val driverRating: Float?,
        @field:SerializedName("driver_start_distance")
        val driverStartDistance: Int?,
        @field:SerializedName("driver_support_email")
        val driverSupportEmail: String?,
        @field:SerializedName("driver_support_email_subject")
        val driverSupportEmailSubject: String?,
        @field:SerializedName("driver_support_number")
        val driverSupportNumber: String?,
        @field:SerializedName("driver_training_id")
        val driverTrainingId: Int?,
        @field:SerializedName("email_editable_in_profile")
        val emailEditableInProfile: Int?,
        @field:SerializedName("email_verification_status")
        val emailVerificationStatus: Int?,
        @field:SerializedName("enable_super_driver_toggle")
        val enableSuperDriverToggle: Int?,
        @field:SerializedName("enable_vehicle_sets")
        val enableVehicleSets: Int?,
        @field:SerializedName("end_ride_custom_text")
        val endRideCustomText: String?,
        @field:SerializedName("end_ride_fetch_balance_timeout")
        val endRideFetchBalanceTimeout: String?,
        @field:SerializedName("facebook_page_id")
        val facebookPageId: String?,
        @field:SerializedName("facebook_page_url")
        val facebookPageUrl: String?,
        @field:SerializedName("fare_caching_limit")
        val fareCachingLimit: Int?,
        @field:SerializedName("fatafat_available")
        val fatafatAvailable: Int?,
        @field:SerializedName("fatafat_enabled")
        val fatafatEnabled: Int?,
        @field:SerializedName("fetch_all_driver_app_frequency")
        val fetchAllDriverAppFrequency: String?,
        @field:SerializedName("fetch_all_driver_app_status")
        val fetchAllDriverAppStatus: String?,
        @field:SerializedName("flag")
        val flag: Int?,
        @field:SerializedName("fugu_app_type")
        val fuguAppType: Int?,
        @field:SerializedName("gcm_intent")
        val gcmIntent: Int?,
        @field:SerializedName("get_credits_image")
        val getCreditsImage: String?,
        @field:SerializedName("get_credits_info")
        val getCreditsInfo: String?,
        @field:SerializedName("heatmap_refresh_frequency")
        val heatmapRefreshFrequency: Long?,
        @field:SerializedName("high_demand_area_popup")
        val highDemandAreaPopup: String?,
        @field:SerializedName("high_demand_web_url")
        val highDemandWebUrl: String?,
        @field:SerializedName("is_captive_driver")
        val isCaptiveDriver: Int?,
        @field:SerializedName("is_show_incentive")
        val isShowIncentive: Int?,
        @field:SerializedName("is_stripe_enabled")
        val isStripeEnabled: Int?,
        @field:SerializedName("locale")
        val locale: String?,
        @field:SerializedName("max_allowed_timeouts")
        val maxAllowedTimeouts: Int?,
        @field:SerializedName("max_waiting_time_list")
        val maxWaitingTimeList: List<MaxWaitingTimeEntity>?,
        @field:SerializedName("rental_duration_list")
        val rentalDurationList: List<MaxWaitingTimeEntity>?,
        @field:SerializedName("meals_available")
        val mealsAvailable: Int?,
        @field:SerializedName("meals_enabled")
        val mealsEnabled: Int?,
        @field:SerializedName("menu")
        val menu: List<Menu>?,
        @field:SerializedName("menu_option_visibility")
        val menuOptionVisibility: Int?,
        @field:SerializedName("meter_disp_max_threshold")
        val meterDispMaxThreshold: Int?,
        @field:SerializedName("meter_disp_min_threshold")
        val meterDispMinThreshold: Int?,
        @field:SerializedName("navigation_type")
        val navigationType: Int?,
        @field:SerializedName("notification_message_text")
        val notificationMessageText: String?,
        @field:SerializedName("notification_tips_text")
        val notificationTipsText: String?,
        @field:SerializedName("offline_update_time_period")
        val offlineUpdateTimePeriod: Int?,
        @field:SerializedName("ops_city")
        val opsCity: Int?,
        @field:SerializedName("paytm_recharge_enabled")
        val paytmRechargeEnabled: Int?,
        @field:SerializedName("penalise_driver_timeout")
        val penaliseDriverTimeout: Int?,
        @field:SerializedName("phone_no")
        val phoneNo: String?,
        @field:SerializedName("popup")
        val popup: Any?,
        @field:SerializedName("push_upload_count")
        val pushUploadCount: Int?,
        @field:SerializedName("red_dot_multiple_destination_count")
        val redDotMultipleDestinationCount: Int?,
        @field:SerializedName("referral_button_text")
        val referralButtonText: String?,
        @field:SerializedName("referral_code")
        val referralCode: String?,
        @field:SerializedName("referral_dialog_hint_text")
        val referralDialogHintText: String?,
        @field:SerializedName("referral_dialog_text")
        val referralDialogText: String?,
        @field:SerializedName("referral_image_d2c")
        val referralImageD2c: String?,
        @field:SerializedName("referral_image_d2d")
        val referralImageD2d: String?,
        @field:SerializedName("referral_message")
        val referralMessage: String?,
        @field:SerializedName("referral_message_driver")
        val referralMessageDriver: String?,
        @field:SerializedName("referral_sms_to_customer")
        val referralSmsToCustomer: String?,
        @field:SerializedName("remaining_penalty_period")
        val remainingPenaltyPeriod: Int?,
        @field:SerializedName("ring_count_frequency")
        val ringCountFrequency: String?,
        @field:SerializedName("scheduling_limit")
        val schedulingLimit: Int?,
        @field:SerializedName("self_audit_button_status")
        val selfAuditButtonStatus: Int?,
        @field:SerializedName("self_audit_popup_message")
        val selfAuditPopupMessage: String?,
        @field:SerializedName("self_audit_popup_status")
        val selfAuditPopupStatus: Int?,
        @field:SerializedName("send_credits_enabled")
        val sendCreditsEnabled: Int?,
        @field:SerializedName("set_destination_option_enabled")
        val setDestinationOptionEnabled: Int?,
        @field:SerializedName("set_digital_signature_popup_string")
        val setDigitalSignaturePopupString: String?,
        @field:SerializedName("set_driver_tutorial_status")
        val setDriverTutorialStatus: Int?,
        @field:SerializedName("show_about")
        val showAbout: String?,
        @field:SerializedName("show_call_us_menu")
        val showCallUsMenu: Int?,
        @field:SerializedName("showDriverRating")
        val showDriverRating: Int?,
        @field:SerializedName("show_in_app_call_us")
        val showInAppCallUs: Int?,
        @field:SerializedName("show_invoice_details")
        val showInvoiceDetails: Int?,
        @field:SerializedName("show_notification_tips")
        val showNotificationTips: String?,
        @field:SerializedName("show_rate_card_in_menu")
        val showRateCardInMenu: Int?,
        @field:SerializedName("show_support_in_menu")
        val showSupportInMenu: Int?,
        @field:SerializedName("show_support_in_resources")
        val showSupportInResources: Int?,
        @field:SerializedName("signed")
        val signed: Any?,
        @field:SerializedName("start_navigation_accept")
        val startNavigationAccept: String?,
        @field:SerializedName("start_navigation_start")
        val startNavigationStart: String?,
        @field:SerializedName("start_ride_alert_radius")
        val startRideAlertRadius: String?,
        @field:SerializedName("start_ride_alert_radius_final")
        val startRideAlertRadiusFinal: Int?,
        @field:SerializedName("stripe_cards_enabled")
        val stripeCardsEnabled: Int?,
        @field:SerializedName("stripe_redirect_uri")
        val stripeRedirectUri: String?,
        @field:SerializedName("super_driver_enabled")
        val superDriverEnabled: Int?,
        @field:SerializedName("timeout_counter_buffer")
        val timeoutCounterBuffer: String?,
        @field:SerializedName("timeout_message")
        val timeoutMessage: String?,
        @field:SerializedName("timeout_penalty_period")
        val timeoutPenaltyPeriod: Int?,
        @field:SerializedName("timeout_relief")
        val timeoutRelief: String?,
        @field:SerializedName("timeout_ttl")
        val timeoutTtl: String?,
        @field:SerializedName("update_location_offline")
        val updateLocationOffline: Int?,
        @field:SerializedName("upload_document_days_left")
        val uploadDocumentDaysLeft: String?,
        @field:SerializedName("upload_document_message")
        val uploadDocumentMessage: String?,
        @field:SerializedName("enable_test_on_driver_app")
        val enableTestOnDriverApp: Boolean?,
        @field:SerializedName("user_email")
        val userEmail: String?,
        @field:SerializedName("user_id")
        val userId: Int?,
        @field:SerializedName("user_identifier")
        val userIdentifier: String?,
        @field:SerializedName("user_image")
        val userImage: String?,
        @field:SerializedName("user_name")
        val userName: String?,
        @field:SerializedName("username_editable_in_profile")
        val usernameEditableInProfile: Int?,
        @field:SerializedName("vehicle_no")
        val vehicleNo: String?,
        @field:SerializedName("cooperative_name")
        val cooperativeName: String?,
        @field:SerializedName("vehicle_sets")
        val vehicleSets: List<VehicleSetEntity>?,
        @field:SerializedName("vehicle_type")
        val vehicleType: Int?,
        @field:SerializedName("vehicle_year")
        val vehicleYear: String?,
        @field:SerializedName("enable_dynamic_surge_heatmap")
        val enableDynamicSurgeHeatmap: Boolean?,
        @field:SerializedName("is_pro_driver")
        val isProDriver: Boolean?,
        @field:SerializedName("be_di_cho_popup_count")
        val beDiChoPopupCount: Int?,
        @field:SerializedName("be_di_cho_notify_count")
        val beDiChoNotifyCount: Int?,
        @field:SerializedName("num_of_delivery_image")
        val numOfDeliveryImage: Int?,
        @field:SerializedName("min_num_of_delivery_image")
        val minNumOfDeliveryImage: Int?,
        @field:SerializedName("pickup_photos_count")
        val pickupPhotosCount: Int?,
        @field:SerializedName("min_pickup_photos_count")
        val minPickupPhotosCount: Int?,
        @field:SerializedName("max_delivery_failed_photos_count")
        val maxDeliveryFailedPhotosCount: Int?,
        @field:SerializedName("min_delivery_failed_photos_count")
        val minDeliveryFailedPhotosCount: Int?,
        @field:SerializedName("pickup_photos")
        val pickupPhotos: Int?,
        @field:SerializedName("food_overlay_count")
        val foodOverlayCount: Int?,
        @field:SerializedName("food_pickup_photos_count")
        val foodPickupPhotosCount: Int?,
        @field:SerializedName("food_pickup_photos")
        val foodPickupPhotos: Int?,
        @field:SerializedName("food_try_upload_ride_photo_count")
        val foodTryUploadRidePhotoCount: Int?,
        @field:SerializedName("min_food_end_images")
        val minFoodEndImages: Int?,
        @field:SerializedName("max_food_end_images")
        val maxFoodEndImages: Int?,
        @field:SerializedName("overlay_count")
        val overlayCount: Int?,
        @field:SerializedName("try_upload_ride_photo_count")
        val tryUploadRidePhotoCount: Int?,
        @field:SerializedName("driver_pro_image_url")
        val driverProImageUrl: String?,
        @field:SerializedName("home_dispatch_enabled")
        val homeDispatchEnabled: Int?,
        @field:SerializedName("active_destination_sessions")
        val activeDestinationSessions: List<FavorDestinationDTO>?,
        @field:SerializedName("driver_destinations")
        val driverDestinations: List<FavorDestinationDTO>?,
        @field:SerializedName("max_destinations_per_driver")
        val maxDestinationsPerDriver: Int?,
        @field:SerializedName("successful_home_dispatch_trips")
        val successfulHomeDispatchTrips: Int?,
        @field:SerializedName("remaining_home_dispatch_trips")
        val remainingHomeDispatchTrips: Int?,
        @field:SerializedName("scheduled_booking_enabled")
        val scheduledBookingEnabled: Boolean?,
        @field:SerializedName("driver_suspended")
        val driverSuspended: Int?,
        @field:SerializedName("driver_permanent_suspended_status")
        val driverBlocked: Int?,
        @field:SerializedName("block_reason")
        val driverBlockedReason: String?,
        @field:SerializedName("block_reason_highlight")
        val driverBlockReasonHighlight: List<HighlightEntity>?,
        @field:SerializedName("driver_rating_congratulation_popup")
        val driverGoodReview: DriverGoodReview?,
        @field:SerializedName("face_image_original")
        val faceImageOriginal: String?,
        @field:SerializedName("enable_driver_pin")
        val enableDriverPin: Boolean?,
        @field:SerializedName("allow_online_below_min_balance")
        val allowOnlineBelowMinBalance: Boolean?,
        @field:SerializedName("besampling_enable")
        val besamplingEnable: Boolean?,
        @field:SerializedName("enable_new_driver_incentive")
        val enableNewDriverIncentive: Boolean?,
        @field:SerializedName("enable_driver_incentive_ui_toggle")
        val enableDriverIncentiveUiToggle: Boolean?,
        @field:SerializedName("enable_new_ui_driver_tests")
        val enableNewUiDriverTests: Boolean?,
        @field:SerializedName("enable_driver_training_tests")
        val enableDriverAcademy: Boolean?,
        @field:SerializedName("identity_no")
        val identityNo: String?,
        @field:SerializedName("dob")
        val dateOfBirth: String?,
        @field:SerializedName("gender")
        val gender: String?,
        @field:SerializedName("show_balance_value_enabled")
        val showBalanceValueEnabled: Int?,
        @field:SerializedName("cake_qr")
        val cakeQR: String?,
        @field:SerializedName("cake_qr_phone")
        val cakeQRPhone: String?,
        @field:SerializedName("cake_qr_name")
        val cakeQRName: String?,
        @field:SerializedName("driver_incentive_ui_config")
        val driverIncentiveUIConfig: List<IncentiveEntity>?,
        @field:SerializedName("enable_surge_factor_on_heatmap")
        val enableSurgeFactorOnHeatmap: Boolean?,
        @field:SerializedName("fireball_enabled")
        val fireballEnabled: Boolean?,
        @field:SerializedName("fireball_url")
        val fireballUrl: String?
) {

}
