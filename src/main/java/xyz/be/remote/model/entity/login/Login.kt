package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.HighlightEntity
import xyz.be.remote.model.entity.IncentiveEntity
import xyz.be.remote.model.entity.favoriteDestination.FavorDestinationDTO

/**
 * Login response: maps the server's JSON keys to typed properties.
 */
data class Login (

  @SerializedName("access_token")
  val accessToken: String? = null,

  @SerializedName("autos_available")
  val autosAvailable: Int? = null,

  @SerializedName("enable_fpt_e_contract")
  val fptNewContract: Int? = null,

  @SerializedName("autos_enabled")
  val autosEnabled: Int? = null,

  @SerializedName("bid_increment_percent")
  val bidIncrementPercent: Int? = null,

  @SerializedName("block_app_package_name_list")
  val blockAppPackageNameList: List<Any?>? = arrayListOf(),

  @SerializedName("blocked_app_package_message")
  val blockedAppPackageMessage: String? = null,

  @SerializedName("can_change_location")
  val canChangeLocation: Int? = null,

  @SerializedName("can_schedule")
  val canSchedule: Int? = null,

  @SerializedName("christmas_icon_enable")
  val christmasIconEnable: Int? = null,

  @SerializedName("city")
  val city: Int? = null,

  @SerializedName("commission_saved")
  val commissionSaved: Int? = null,

  @SerializedName("company_signed")
  val companySigned: Int? = null,

  @SerializedName("country_code")
  val countryCode: String? = null,

  @SerializedName("credit_balance")
  val creditBalance: Int? = null,

  @SerializedName("currency")
  val currency: String? = null,

  @SerializedName("currency_precision")
  val currencyPrecision: Int? = null,

  @SerializedName("currency_symbol")
  val currencySymbol: String? = null,

  @SerializedName("current_user_status")
  val currentUserStatus: Int? = null,

  @SerializedName("customer_cancel_timeout_factor")
  val customerCancelTimeoutFactor: String? = null,

  @SerializedName("customer_referral_bonus")
  val customerReferralBonus: Int? = null,

  @SerializedName("delivery_available")
  val deliveryAvailable: Int? = null,

  @SerializedName("delivery_enabled")
  val deliveryEnabled: Int? = null,

  @SerializedName("dft.inapp_topup_enable")
  val dftInappTopupEnable: Boolean? = null,

  @SerializedName("dft.van_enable")
  val dftVanEnable: Boolean? = null,

  @SerializedName("digital_signature_popup_status")
  val digitalSignaturePopupStatus: Int? = null,

  @SerializedName("distance_unit")
  val distanceUnit: String? = null,

  @SerializedName("distance_unit_factor")
  val distanceUnitFactor: Double? = null,

  @SerializedName("driver_accepted_state_update_time_period")
  val driverAcceptedStateUpdateTimePeriod: String? = null,

  @SerializedName("driver_app_osrm_enabled")
  val driverAppOsrmEnabled: Int? = null,

  @SerializedName("driver_arrived_distance")
  val driverArrivedDistance: Int? = null,

  @SerializedName("driver_cancel_timeout_factor")
  val driverCancelTimeoutFactor: String? = null,

  @SerializedName("driver_dei")
  val driverDei: Int? = null,

  @SerializedName("driver_free_state_update_time_period")
  val driverFreeStateUpdateTimePeriod: String? = null,

  @SerializedName("driver_free_state_update_time_period_charging")
  val driverFreeStateUpdateTimePeriodCharging: Int? = null,

  @SerializedName("driver_free_state_update_time_period_charging_v5")
  val driverFreeStateUpdateTimePeriodChargingV5: Int? = null,

  @SerializedName("driver_offline_period")
  val driverOfflinePeriod: Int? = null,

  @SerializedName("driver_pickup_state_update_time_period")
  val driverPickupStateUpdateTimePeriod: String? = null,

  @SerializedName("driver_rating")
  val driverRating: Float? = null,

  @SerializedName("driver_start_distance")
  val driverStartDistance: Int? = null,

  @SerializedName("driver_support_email")
  val driverSupportEmail: String? = null,

  @SerializedName("driver_support_email_subject")
  val driverSupportEmailSubject: String? = null,

  @SerializedName("driver_support_number")
  val driverSupportNumber: String? = null,

  @SerializedName("driver_training_id")
  val driverTrainingId: Int? = null,

  @SerializedName("email_editable_in_profile")
  val emailEditableInProfile: Int? = null,

  @SerializedName("email_verification_status")
  val emailVerificationStatus: Int? = null,

  @SerializedName("enable_super_driver_toggle")
  val enableSuperDriverToggle: Int? = null,

  @SerializedName("enable_vehicle_sets")
  val enableVehicleSets: Int? = null,

  @SerializedName("end_ride_custom_text")
  val endRideCustomText: String? = null,

  @SerializedName("end_ride_fetch_balance_timeout")
  val endRideFetchBalanceTimeout: String? = null,

  @SerializedName("facebook_page_id")
  val facebookPageId: String? = null,

  @SerializedName("facebook_page_url")
  val facebookPageUrl: String? = null,

  @SerializedName("fare_caching_limit")
  val fareCachingLimit: Int? = null,

  @SerializedName("fatafat_available")
  val fatafatAvailable: Int? = null,

  @SerializedName("fatafat_enabled")
  val fatafatEnabled: Int? = null,

  @SerializedName("fetch_all_driver_app_frequency")
  val fetchAllDriverAppFrequency: String? = null,

  @SerializedName("fetch_all_driver_app_status")
  val fetchAllDriverAppStatus: String? = null,

  @SerializedName("flag")
  val flag: Int? = null,

  @SerializedName("fugu_app_type")
  val fuguAppType: Int? = null,

  @SerializedName("gcm_intent")
  val gcmIntent: Int? = null,

  @SerializedName("get_credits_image")
  val getCreditsImage: String? = null,

  @SerializedName("get_credits_info")
  val getCreditsInfo: String? = null,

  @SerializedName("heatmap_refresh_frequency")
  val heatmapRefreshFrequency: Long? = null,

  @SerializedName("high_demand_area_popup")
  val highDemandAreaPopup: String? = null,

  @SerializedName("high_demand_web_url")
  val highDemandWebUrl: String? = null,

  @SerializedName("is_captive_driver")
  val isCaptiveDriver: Int? = null,

  @SerializedName("is_show_incentive")
  val isShowIncentive: Int? = null,

  @SerializedName("is_stripe_enabled")
  val isStripeEnabled: Int? = null,

  @SerializedName("locale")
  val locale: String? = null,

  @SerializedName("max_allowed_timeouts")
  val maxAllowedTimeouts: Int? = null,

  @SerializedName("max_waiting_time_list")
  val maxWaitingTimeList: List<MaxWaitingTimeEntity>? = null,

  @SerializedName("rental_duration_list")
  val rentalDurationList: List<MaxWaitingTimeEntity>? = null,

  @SerializedName("meals_available")
  val mealsAvailable: Int? = null,

  @SerializedName("meals_enabled")
  val mealsEnabled: Int? = null,

  @SerializedName("menu")
  val menu: List<Menu>? = null,

  @SerializedName("menu_option_visibility")
  val menuOptionVisibility: Int? = null,

  @SerializedName("meter_disp_max_threshold")
  val meterDispMaxThreshold: Int? = null,

  @SerializedName("meter_disp_min_threshold")
  val meterDispMinThreshold: Int? = null,

  @SerializedName("navigation_type")
  val navigationType: Int? = null,

  @SerializedName("notification_message_text")
  val notificationMessageText: String? = null,

  @SerializedName("notification_tips_text")
  val notificationTipsText: String? = null,

  @SerializedName("offline_update_time_period")
  val offlineUpdateTimePeriod: Int? = null,

  @SerializedName("ops_city")
  val opsCity: Int? = null,

  @SerializedName("paytm_recharge_enabled")
  val paytmRechargeEnabled: Int? = null,

  @SerializedName("penalise_driver_timeout")
  val penaliseDriverTimeout: Int? = null,

  @SerializedName("phone_no")
  val phoneNo: String? = null,

  @SerializedName("popup")
  val popup: Any? = null,

  @SerializedName("push_upload_count")
  val pushUploadCount: Int? = null,

  @SerializedName("red_dot_multiple_destination_count")
  val redDotMultipleDestinationCount: Int? = null,

  @SerializedName("referral_button_text")
  val referralButtonText: String? = null,

  @SerializedName("referral_code")
  val referralCode: String? = null,

  @SerializedName("referral_dialog_hint_text")
  val referralDialogHintText: String? = null,

  @SerializedName("referral_dialog_text")
  val referralDialogText: String? = null,

  @SerializedName("referral_image_d2c")
  val referralImageD2c: String? = null,

  @SerializedName("referral_image_d2d")
  val referralImageD2d: String? = null,

  @SerializedName("referral_message")
  val referralMessage: String? = null,

  @SerializedName("referral_message_driver")
  val referralMessageDriver: String? = null,

  @SerializedName("referral_sms_to_customer")
  val referralSmsToCustomer: String? = null,

  @SerializedName("remaining_penalty_period")
  val remainingPenaltyPeriod: Int? = null,

  @SerializedName("ring_count_frequency")
  val ringCountFrequency: String? = null,

  @SerializedName("scheduling_limit")
  val schedulingLimit: Int? = null,

  @SerializedName("self_audit_button_status")
  val selfAuditButtonStatus: Int? = null,

  @SerializedName("self_audit_popup_message")
  val selfAuditPopupMessage: String? = null,

  @SerializedName("self_audit_popup_status")
  val selfAuditPopupStatus: Int? = null,

  @SerializedName("send_credits_enabled")
  val sendCreditsEnabled: Int? = null,

  @SerializedName("set_destination_option_enabled")
  val setDestinationOptionEnabled: Int? = null,

  @SerializedName("set_digital_signature_popup_string")
  val setDigitalSignaturePopupString: String? = null,

  @SerializedName("set_driver_tutorial_status")
  val setDriverTutorialStatus: Int? = null,

  @SerializedName("show_about")
  val showAbout: String? = null,

  @SerializedName("show_call_us_menu")
  val showCallUsMenu: Int? = null,

  @SerializedName("showDriverRating")
  val showDriverRating: Int? = null,

  @SerializedName("show_in_app_call_us")
  val showInAppCallUs: Int? = null,

  @SerializedName("show_invoice_details")
  val showInvoiceDetails: Int? = null,

  @SerializedName("show_notification_tips")
  val showNotificationTips: String? = null,

  @SerializedName("show_rate_card_in_menu")
  val showRateCardInMenu: Int? = null,

  @SerializedName("show_support_in_menu")
  val showSupportInMenu: Int? = null,

  @SerializedName("show_support_in_resources")
  val showSupportInResources: Int? = null,

  @SerializedName("signed")
  val signed: Any? = null,

  @SerializedName("start_navigation_accept")
  val startNavigationAccept: String? = null,

  @SerializedName("start_navigation_start")
  val startNavigationStart: String? = null,

  @SerializedName("start_ride_alert_radius")
  val startRideAlertRadius: String? = null,

  @SerializedName("start_ride_alert_radius_final")
  val startRideAlertRadiusFinal: Int? = null,

  @SerializedName("stripe_cards_enabled")
  val stripeCardsEnabled: Int? = null,

  @SerializedName("stripe_redirect_uri")
  val stripeRedirectUri: String? = null,

  @SerializedName("super_driver_enabled")
  val superDriverEnabled: Int? = null,

  @SerializedName("timeout_counter_buffer")
  val timeoutCounterBuffer: String? = null,

  @SerializedName("timeout_message")
  val timeoutMessage: String? = null,

  @SerializedName("timeout_penalty_period")
  val timeoutPenaltyPeriod: Int? = null,

  @SerializedName("timeout_relief")
  val timeoutRelief: String? = null,

  @SerializedName("timeout_ttl")
  val timeoutTtl: String? = null,

  @SerializedName("update_location_offline")
  val updateLocationOffline: Int? = null,

  @SerializedName("upload_document_days_left")
  val uploadDocumentDaysLeft: String? = null,

  @SerializedName("upload_document_message")
  val uploadDocumentMessage: String? = null,

  @SerializedName("enable_test_on_driver_app")
  val enableTestOnDriverApp: Boolean? = null,

  @SerializedName("user_email")
  val userEmail: String? = null,

  @SerializedName("user_id")
  val userId: Int? = null,

  @SerializedName("user_identifier")
  val userIdentifier: String? = null,

  @SerializedName("user_image")
  val userImage: String? = null,

  @SerializedName("user_name")
  val userName: String? = null,

  @SerializedName("username_editable_in_profile")
  val usernameEditableInProfile: Int? = null,

  @SerializedName("vehicle_no")
  val vehicleNo: String? = null,

  @SerializedName("cooperative_name")
  val cooperativeName: String? = null,

  @SerializedName("vehicle_sets")
  val vehicleSets: List<VehicleSetEntity>? = null,

  @SerializedName("vehicle_type")
  val vehicleType: Int? = null,

  @SerializedName("vehicle_year")
  val vehicleYear: String? = null,

  @SerializedName("enable_dynamic_surge_heatmap")
  val enableDynamicSurgeHeatmap: Boolean? = null,

  // check driver is pro or not
  @SerializedName("is_pro_driver")
  val isProDriver: Boolean? = null,

  @SerializedName("be_di_cho_popup_count")
  val beDiChoPopupCount: Int? = null,

  @SerializedName("be_di_cho_notify_count")
  val beDiChoNotifyCount: Int? = null,

  @SerializedName("num_of_delivery_image")
  val numOfDeliveryImage: Int? = null,

  @SerializedName("min_num_of_delivery_image")
  val minNumOfDeliveryImage: Int? = null,

  @SerializedName("pickup_photos_count")
  val pickupPhotosCount: Int? = null,

  @SerializedName("min_pickup_photos_count")
  val minPickupPhotosCount: Int? = null,

  @SerializedName("max_delivery_failed_photos_count")
  val maxDeliveryFailedPhotosCount: Int? = null,

  @SerializedName("min_delivery_failed_photos_count")
  val minDeliveryFailedPhotosCount: Int? = null,

  @SerializedName("pickup_photos")
  val pickupPhotos: Int? = null,

  @SerializedName("food_overlay_count")
  val foodOverlayCount: Int? = null,

  @SerializedName("food_pickup_photos_count")
  val foodPickupPhotosCount: Int? = null,

  @SerializedName("food_pickup_photos")
  val foodPickupPhotos: Int? = null,

  @SerializedName("food_try_upload_ride_photo_count")
  val foodTryUploadRidePhotoCount: Int? = null,

  @SerializedName("min_food_end_images")
  val minFoodEndImages: Int? = null,

  @SerializedName("max_food_end_images")
  val maxFoodEndImages: Int? = null,

  @SerializedName("overlay_count")
  val overlayCount: Int? = null,

  @SerializedName("try_upload_ride_photo_count")
  val tryUploadRidePhotoCount: Int? = null,

  @SerializedName("driver_pro_image_url")
  val driverProImageUrl: String? = null,

  @SerializedName("home_dispatch_enabled")
  val homeDispatchEnabled: Int? = null,

  @SerializedName("active_destination_sessions")
  val activeDestinationSessions: List<FavorDestinationDTO>? = null,

  @SerializedName("driver_destinations")
  val driverDestinations: List<FavorDestinationDTO>? = null,

  @SerializedName("max_destinations_per_driver")
  val maxDestinationsPerDriver: Int? = null,

  @SerializedName("successful_home_dispatch_trips")
  val successfulHomeDispatchTrips: Int? = null,

  @SerializedName("remaining_home_dispatch_trips")
  val remainingHomeDispatchTrips: Int? = null,

  @SerializedName("scheduled_booking_enabled")
  val scheduledBookingEnabled: Boolean? = null,

  @SerializedName("driver_suspended")
  val driverSuspended: Int? = null,

  @SerializedName("driver_permanent_suspended_status")
  val driverBlocked: Int? = null,

  @SerializedName("block_reason")
  val driverBlockedReason: String? = null,

  @SerializedName("block_reason_highlight")
  val driverBlockReasonHighlight: List<HighlightEntity>? = null,

  @SerializedName("driver_rating_congratulation_popup")
  val driverGoodReview: DriverGoodReview? = null,

  @SerializedName("face_image_original")
  val faceImageOriginal: String? = null,

  @SerializedName("enable_driver_pin")
  val enableDriverPin: Boolean? = null,

  @SerializedName("allow_online_below_min_balance")
  val allowOnlineBelowMinBalance: Boolean? = null,

  @SerializedName("besampling_enable")
  val besamplingEnable: Boolean? = null,

  @SerializedName("enable_new_driver_incentive")
  val enableNewDriverIncentive: Boolean ?= false,
  @SerializedName("enable_driver_incentive_ui_toggle")
  val enableDriverIncentiveUiToggle: Boolean ?= false,
  @SerializedName("enable_new_ui_driver_tests")
  val enableNewUiDriverTests: Boolean ?= false,
  @SerializedName("enable_driver_training_tests")
  val enableDriverAcademy: Boolean ?= false,

  @SerializedName("identity_no")
  val identityNo: String?  = null,

  @SerializedName("dob")
  val dateOfBirth: String? = null,

  @SerializedName("gender")
  val gender: String? = null,

  @SerializedName("show_balance_value_enabled")
  val showBalanceValueEnabled: Int? = null,

  @SerializedName("cake_qr")
  val cakeQR: String? = null,

  @SerializedName("cake_qr_phone")
  val cakeQRPhone: String? = null,

  @SerializedName("cake_qr_name")
  val cakeQRName: String? = null,

  @SerializedName("driver_incentive_ui_config")
  val driverIncentiveUIConfig: List<IncentiveEntity>? = null,

  @SerializedName("enable_surge_factor_on_heatmap")
  val enableSurgeFactorOnHeatmap: Boolean? = null,

  @SerializedName("fireball_enabled")
  val fireballEnabled: Boolean? = false,

  @SerializedName("fireball_url")
  val fireballUrl: String? = null

)
