package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.HighlightEntity
import xyz.be.remote.model.entity.IncentiveEntity
import xyz.be.remote.model.entity.favoriteDestination.FavorDestinationDTO

class Login(
        @field:SerializedName("access_token")
        private val accessToken: String?,
        @field:SerializedName("autos_available")
        private val autosAvailable: Int?,
        @field:SerializedName("enable_fpt_e_contract")
        private val fptNewContract: Int?,
        @field:SerializedName("autos_enabled")
        private val autosEnabled: Int?,
        @field:SerializedName("bid_increment_percent")
        private val bidIncrementPercent: Int?,
        @field:SerializedName("block_app_package_name_list")
        private val blockAppPackageNameList: List<Any>?,
        @field:SerializedName("blocked_app_package_message")
        private val blockedAppPackageMessage: String?,
        @field:SerializedName("can_change_location")
        private val canChangeLocation: Int?,
        @field:SerializedName("can_schedule")
        private val canSchedule: Int?,
        @field:SerializedName("christmas_icon_enable")
        private val christmasIconEnable: Int?,
        @field:SerializedName("city")
        private val city: Int?,
        @field:SerializedName("commission_saved")
        private val commissionSaved: Int?,
        @field:SerializedName("company_signed")
        private val companySigned: Int?,
        @field:SerializedName("country_code")
        private val countryCode: String?,
        @field:SerializedName("credit_balance")
        private val creditBalance: Int?,
        @field:SerializedName("currency")
        private val currency: String?,
        @field:SerializedName("currency_precision")
        private val currencyPrecision: Int?,
        @field:SerializedName("currency_symbol")
        private val currencySymbol: String?,
        @field:SerializedName("current_user_status")
        private val currentUserStatus: Int?,
        @field:SerializedName("customer_cancel_timeout_factor")
        private val customerCancelTimeoutFactor: String?,
        @field:SerializedName("customer_referral_bonus")
        private val customerReferralBonus: Int?,
        @field:SerializedName("delivery_available")
        private val deliveryAvailable: Int?,
        @field:SerializedName("delivery_enabled")
        private val deliveryEnabled: Int?,
        @field:SerializedName("dft.inapp_topup_enable")
        private val dftInappTopupEnable: Boolean?,
        @field:SerializedName("dft.van_enable")
        private val dftVanEnable: Boolean?,
        @field:SerializedName("digital_signature_popup_status")
        private val digitalSignaturePopupStatus: Int?,
        @field:SerializedName("distance_unit")
        private val distanceUnit: String?,
        @field:SerializedName("distance_unit_factor")
        private val distanceUnitFactor: Double?,
        @field:SerializedName("driver_accepted_state_update_time_period")
        private val driverAcceptedStateUpdateTimePeriod: String?,
        @field:SerializedName("driver_app_osrm_enabled")
        private val driverAppOsrmEnabled: Int?,
        @field:SerializedName("driver_arrived_distance")
        private val driverArrivedDistance: Int?,
        @field:SerializedName("driver_cancel_timeout_factor")
        private val driverCancelTimeoutFactor: String?,
        @field:SerializedName("driver_dei")
        private val driverDei: Int?,
        @field:SerializedName("driver_free_state_update_time_period")
        private val driverFreeStateUpdateTimePeriod: String?,
        @field:SerializedName("driver_free_state_update_time_period_charging")
        private val driverFreeStateUpdateTimePeriodCharging: Int?,
        @field:SerializedName("driver_free_state_update_time_period_charging_v5")
        private val driverFreeStateUpdateTimePeriodChargingV5: Int?,
        @field:SerializedName("driver_offline_period")
        private val driverOfflinePeriod: Int?,
        @field:SerializedName("driver_pickup_state_update_time_period")
        private val driverPickupStateUpdateTimePeriod: String?,
        @field:SerializedName("driver_rating")
        private val driverRating: Float?,
        @field:SerializedName("driver_start_distance")
        private val driverStartDistance: Int?,
        @field:SerializedName("driver_support_email")
        private val driverSupportEmail: String?,
        @field:SerializedName("driver_support_email_subject")
        private val driverSupportEmailSubject: String?,
        @field:SerializedName("driver_support_number")
        private val driverSupportNumber: String?,
        @field:SerializedName("driver_training_id")
        private val driverTrainingId: Int?,
        @field:SerializedName("email_editable_in_profile")
        private val emailEditableInProfile: Int?,
        @field:SerializedName("email_verification_status")
        private val emailVerificationStatus: Int?,
        @field:SerializedName("enable_super_driver_toggle")
        private val enableSuperDriverToggle: Int?,
        @field:SerializedName("enable_vehicle_sets")
        private val enableVehicleSets: Int?,
        @field:SerializedName("end_ride_custom_text")
        private val endRideCustomText: String?,
        @field:SerializedName("end_ride_fetch_balance_timeout")
        private val endRideFetchBalanceTimeout: String?,
        @field:SerializedName("facebook_page_id")
        private val facebookPageId: String?,
        @field:SerializedName("facebook_page_url")
        private val facebookPageUrl: String?,
        @field:SerializedName("fare_caching_limit")
        private val fareCachingLimit: Int?,
        @field:SerializedName("fatafat_available")
        private val fatafatAvailable: Int?,
        @field:SerializedName("fatafat_enabled")
        private val fatafatEnabled: Int?,
        @field:SerializedName("fetch_all_driver_app_frequency")
        private val fetchAllDriverAppFrequency: String?,
        @field:SerializedName("fetch_all_driver_app_status")
        private val fetchAllDriverAppStatus: String?,
        @field:SerializedName("flag")
        private val flag: Int?,
        @field:SerializedName("fugu_app_type")
        private val fuguAppType: Int?,
        @field:SerializedName("gcm_intent")
        private val gcmIntent: Int?,
        @field:SerializedName("get_credits_image")
        private val getCreditsImage: String?,
        @field:SerializedName("get_credits_info")
        private val getCreditsInfo: String?,
        @field:SerializedName("heatmap_refresh_frequency")
        private val heatmapRefreshFrequency: Long?,
        @field:SerializedName("high_demand_area_popup")
        private val highDemandAreaPopup: String?,
        @field:SerializedName("high_demand_web_url")
        private val highDemandWebUrl: String?,
        @field:SerializedName("is_captive_driver")
        private val isCaptiveDriver: Int?,
        @field:SerializedName("is_show_incentive")
        private val isShowIncentive: Int?,
        @field:SerializedName("is_stripe_enabled")
        private val isStripeEnabled: Int?,
        @field:SerializedName("locale")
        private val locale: String?,
        @field:SerializedName("max_allowed_timeouts")
        private val maxAllowedTimeouts: Int?,
        @field:SerializedName("max_waiting_time_list")
        private val maxWaitingTimeList: List<MaxWaitingTimeEntity>?,
        @field:SerializedName("rental_duration_list")
        private val rentalDurationList: List<MaxWaitingTimeEntity>?,
        @field:SerializedName("meals_available")
        private val mealsAvailable: Int?,
        @field:SerializedName("meals_enabled")
        private val mealsEnabled: Int?,
        @field:SerializedName("menu")
        private val menu: List<Menu>?,
        @field:SerializedName("menu_option_visibility")
        private val menuOptionVisibility: Int?,
        @field:SerializedName("meter_disp_max_threshold")
        private val meterDispMaxThreshold: Int?,
        @field:SerializedName("meter_disp_min_threshold")
        private val meterDispMinThreshold: Int?,
        @field:SerializedName("navigation_type")
        private val navigationType: Int?,
        @field:SerializedName("notification_message_text")
        private val notificationMessageText: String?,
        @field:SerializedName("notification_tips_text")
        private val notificationTipsText: String?,
        @field:SerializedName("offline_update_time_period")
        private val offlineUpdateTimePeriod: Int?,
        @field:SerializedName("ops_city")
        private val opsCity: Int?,
        @field:SerializedName("paytm_recharge_enabled")
        private val paytmRechargeEnabled: Int?,
        @field:SerializedName("penalise_driver_timeout")
        private val penaliseDriverTimeout: Int?,
        @field:SerializedName("phone_no")
        private val phoneNo: String?,
        @field:SerializedName("popup")
        private val popup: Any?,
        @field:SerializedName("push_upload_count")
        private val pushUploadCount: Int?,
        @field:SerializedName("red_dot_multiple_destination_count")
        private val redDotMultipleDestinationCount: Int?,
        @field:SerializedName("referral_button_text")
        private val referralButtonText: String?,
        @field:SerializedName("referral_code")
        private val referralCode: String?,
        @field:SerializedName("referral_dialog_hint_text")
        private val referralDialogHintText: String?,
        @field:SerializedName("referral_dialog_text")
        private val referralDialogText: String?,
        @field:SerializedName("referral_image_d2c")
        private val referralImageD2c: String?,
        @field:SerializedName("referral_image_d2d")
        private val referralImageD2d: String?,
        @field:SerializedName("referral_message")
        private val referralMessage: String?,
        @field:SerializedName("referral_message_driver")
        private val referralMessageDriver: String?,
        @field:SerializedName("referral_sms_to_customer")
        private val referralSmsToCustomer: String?,
        @field:SerializedName("remaining_penalty_period")
        private val remainingPenaltyPeriod: Int?,
        @field:SerializedName("ring_count_frequency")
        private val ringCountFrequency: String?,
        @field:SerializedName("scheduling_limit")
        private val schedulingLimit: Int?,
        @field:SerializedName("self_audit_button_status")
        private val selfAuditButtonStatus: Int?,
        @field:SerializedName("self_audit_popup_message")
        private val selfAuditPopupMessage: String?,
        @field:SerializedName("self_audit_popup_status")
        private val selfAuditPopupStatus: Int?,
        @field:SerializedName("send_credits_enabled")
        private val sendCreditsEnabled: Int?,
        @field:SerializedName("set_destination_option_enabled")
        private val setDestinationOptionEnabled: Int?,
        @field:SerializedName("set_digital_signature_popup_string")
        private val setDigitalSignaturePopupString: String?,
        @field:SerializedName("set_driver_tutorial_status")
        private val setDriverTutorialStatus: Int?,
        @field:SerializedName("show_about")
        private val showAbout: String?,
        @field:SerializedName("show_call_us_menu")
        private val showCallUsMenu: Int?,
        @field:SerializedName("showDriverRating")
        private val showDriverRating: Int?,
        @field:SerializedName("show_in_app_call_us")
        private val showInAppCallUs: Int?,
        @field:SerializedName("show_invoice_details")
        private val showInvoiceDetails: Int?,
        @field:SerializedName("show_notification_tips")
        private val showNotificationTips: String?,
        @field:SerializedName("show_rate_card_in_menu")
        private val showRateCardInMenu: Int?,
        @field:SerializedName("show_support_in_menu")
        private val showSupportInMenu: Int?,
        @field:SerializedName("show_support_in_resources")
        private val showSupportInResources: Int?,
        @field:SerializedName("signed")
        private val signed: Any?,
        @field:SerializedName("start_navigation_accept")
        private val startNavigationAccept: String?,
        @field:SerializedName("start_navigation_start")
        private val startNavigationStart: String?,
        @field:SerializedName("start_ride_alert_radius")
        private val startRideAlertRadius: String?,
        @field:SerializedName("start_ride_alert_radius_final")
        private val startRideAlertRadiusFinal: Int?,
        @field:SerializedName("stripe_cards_enabled")
        private val stripeCardsEnabled: Int?,
        @field:SerializedName("stripe_redirect_uri")
        private val stripeRedirectUri: String?,
        @field:SerializedName("super_driver_enabled")
        private val superDriverEnabled: Int?,
        @field:SerializedName("timeout_counter_buffer")
        private val timeoutCounterBuffer: String?,
        @field:SerializedName("timeout_message")
        private val timeoutMessage: String?,
        @field:SerializedName("timeout_penalty_period")
        private val timeoutPenaltyPeriod: Int?,
        @field:SerializedName("timeout_relief")
        private val timeoutRelief: String?,
        @field:SerializedName("timeout_ttl")
        private val timeoutTtl: String?,
        @field:SerializedName("update_location_offline")
        private val updateLocationOffline: Int?,
        @field:SerializedName("upload_document_days_left")
        private val uploadDocumentDaysLeft: String?,
        @field:SerializedName("upload_document_message")
        private val uploadDocumentMessage: String?,
        @field:SerializedName("enable_test_on_driver_app")
        private val enableTestOnDriverApp: Boolean?,
        @field:SerializedName("user_email")
        private val userEmail: String?,
        @field:SerializedName("user_id")
        private val userId: Int?,
        @field:SerializedName("user_identifier")
        private val userIdentifier: String?,
        @field:SerializedName("user_image")
        private val userImage: String?,
        @field:SerializedName("user_name")
        private val userName: String?,
        @field:SerializedName("username_editable_in_profile")
        private val usernameEditableInProfile: Int?,
        @field:SerializedName("vehicle_no")
        private val vehicleNo: String?,
        @field:SerializedName("cooperative_name")
        private val cooperativeName: String?,
        @field:SerializedName("vehicle_sets")
        private val vehicleSets: List<VehicleSetEntity>?,
        @field:SerializedName("vehicle_type")
        private val vehicleType: Int?,
        @field:SerializedName("vehicle_year")
        private val vehicleYear: String?,
        @field:SerializedName("enable_dynamic_surge_heatmap")
        private val enableDynamicSurgeHeatmap: Boolean?,
        @field:SerializedName("is_pro_driver")
        private val isProDriver: Boolean?,
        @field:SerializedName("be_di_cho_popup_count")
        private val beDiChoPopupCount: Int?,
        @field:SerializedName("be_di_cho_notify_count")
        private val beDiChoNotifyCount: Int?,
        @field:SerializedName("num_of_delivery_image")
        private val numOfDeliveryImage: Int?,
        @field:SerializedName("min_num_of_delivery_image")
        private val minNumOfDeliveryImage: Int?,
        @field:SerializedName("pickup_photos_count")
        private val pickupPhotosCount: Int?,
        @field:SerializedName("min_pickup_photos_count")
        private val minPickupPhotosCount: Int?,
        @field:SerializedName("max_delivery_failed_photos_count")
        private val maxDeliveryFailedPhotosCount: Int?,
        @field:SerializedName("min_delivery_failed_photos_count")
        private val minDeliveryFailedPhotosCount: Int?,
        @field:SerializedName("pickup_photos")
        private val pickupPhotos: Int?,
        @field:SerializedName("food_overlay_count")
        private val foodOverlayCount: Int?,
        @field:SerializedName("food_pickup_photos_count")
        private val foodPickupPhotosCount: Int?,
        @field:SerializedName("food_pickup_photos")
        private val foodPickupPhotos: Int?,
        @field:SerializedName("food_try_upload_ride_photo_count")
        private val foodTryUploadRidePhotoCount: Int?,
        @field:SerializedName("min_food_end_images")
        private val minFoodEndImages: Int?,
        @field:SerializedName("max_food_end_images")
        private val maxFoodEndImages: Int?,
        @field:SerializedName("overlay_count")
        private val overlayCount: Int?,
        @field:SerializedName("try_upload_ride_photo_count")
        private val tryUploadRidePhotoCount: Int?,
        @field:SerializedName("driver_pro_image_url")
        private val driverProImageUrl: String?,
        @field:SerializedName("home_dispatch_enabled")
        private val homeDispatchEnabled: Int?,
        @field:SerializedName("active_destination_sessions")
        private val activeDestinationSessions: List<FavorDestinationDTO>?,
        @field:SerializedName("driver_destinations")
        private val driverDestinations: List<FavorDestinationDTO>?,
        @field:SerializedName("max_destinations_per_driver")
        private val maxDestinationsPerDriver: Int?,
        @field:SerializedName("successful_home_dispatch_trips")
        private val successfulHomeDispatchTrips: Int?,
        @field:SerializedName("remaining_home_dispatch_trips")
        private val remainingHomeDispatchTrips: Int?,
        @field:SerializedName("scheduled_booking_enabled")
        private val scheduledBookingEnabled: Boolean?,
        @field:SerializedName("driver_suspended")
        private val driverSuspended: Int?,
        @field:SerializedName("driver_permanent_suspended_status")
        private val driverBlocked: Int?,
        @field:SerializedName("block_reason")
        private val driverBlockedReason: String?,
        @field:SerializedName("block_reason_highlight")
        private val driverBlockReasonHighlight: List<HighlightEntity>,
        @field:SerializedName("driver_rating_congratulation_popup")
        private val driverGoodReview: DriverGoodReview?,
        @field:SerializedName("face_image_original")
        private val faceImageOriginal: String?,
        @field:SerializedName("enable_driver_pin")
        private val enableDriverPin: Boolean?,
        @field:SerializedName("allow_online_below_min_balance")
        private val allowOnlineBelowMinBalance: Boolean?,
        @field:SerializedName("besampling_enable")
        private val besamplingEnable: Boolean?,
        @field:SerializedName("enable_new_driver_incentive")
        private val enableNewDriverIncentive: Boolean?,
        @field:SerializedName("enable_driver_incentive_ui_toggle")
        private val enableDriverIncentiveUiToggle: Boolean?,
        @field:SerializedName("enable_new_ui_driver_tests")
        private val enableNewUiDriverTests: Boolean?,
        @field:SerializedName("enable_driver_training_tests")
        private val enableDriverAcademy: Boolean?,
        @field:SerializedName("identity_no")
        private val identityNo: String?,
        @field:SerializedName("dob")
        private val dateOfBirth: String?,
        @field:SerializedName("gender")
        private val gender: String?,
        @field:SerializedName("show_balance_value_enabled")
        private val showBalanceValueEnabled: Int?,
        @field:SerializedName("cake_qr")
        private val cakeQR: String?,
        @field:SerializedName("cake_qr_phone")
        private val cakeQRPhone: String?,
        @field:SerializedName("cake_qr_name")
        private val cakeQRName: String?,
        @field:SerializedName("driver_incentive_ui_config")
        private val driverIncentiveUIConfig: List<IncentiveEntity>?,
        @field:SerializedName("enable_surge_factor_on_heatmap")
        private val enableSurgeFactorOnHeatmap: Boolean?,
        @field:SerializedName("fireball_enabled")
        private val fireballEnabled: Boolean?,
        @field:SerializedName("fireball_url")
        private val fireballUrl: String?
) {

}
