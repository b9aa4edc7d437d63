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
  private val accessToken: String? = null,

  @SerializedName("autos_available")
  private val autosAvailable: Int? = null,

  @SerializedName("enable_fpt_e_contract")
  private val fptNewContract: Int? = null,

  @SerializedName("autos_enabled")
  private val autosEnabled: Int? = null,

  @SerializedName("bid_increment_percent")
  private val bidIncrementPercent: Int? = null,

  @SerializedName("block_app_package_name_list")
  private val blockAppPackageNameList: List<Any?>? = arrayListOf(),

  @SerializedName("blocked_app_package_message")
  private val blockedAppPackageMessage: String? = null,

  @SerializedName("can_change_location")
  private val canChangeLocation: Int? = null,

  @SerializedName("can_schedule")
  private val canSchedule: Int? = null,

  @SerializedName("christmas_icon_enable")
  private val christmasIconEnable: Int? = null,

  @SerializedName("city")
  private val city: Int? = null,

  @SerializedName("commission_saved")
  private val commissionSaved: Int? = null,

  @SerializedName("company_signed")
  private val companySigned: Int? = null,

  @SerializedName("country_code")
  private val countryCode: String? = null,

  @SerializedName("credit_balance")
  private val creditBalance: Int? = null,

  @SerializedName("currency")
  private val currency: String? = null,

  @SerializedName("currency_precision")
  private val currencyPrecision: Int? = null,

  @SerializedName("currency_symbol")
  private val currencySymbol: String? = null,

  @SerializedName("current_user_status")
  private val currentUserStatus: Int? = null,

  @SerializedName("customer_cancel_timeout_factor")
  private val customerCancelTimeoutFactor: String? = null,

  @SerializedName("customer_referral_bonus")
  private val customerReferralBonus: Int? = null,

  @SerializedName("delivery_available")
  private val deliveryAvailable: Int? = null,

  @SerializedName("delivery_enabled")
  private val deliveryEnabled: Int? = null,

  @SerializedName("dft.inapp_topup_enable")
  private val dftInappTopupEnable: Boolean? = null,

  @SerializedName("dft.van_enable")
  private val dftVanEnable: Boolean? = null,

  @SerializedName("digital_signature_popup_status")
  private val digitalSignaturePopupStatus: Int? = null,

  @SerializedName("distance_unit")
  private val distanceUnit: String? = null,

  @SerializedName("distance_unit_factor")
  private val distanceUnitFactor: Double? = null,

  @SerializedName("driver_accepted_state_update_time_period")
  private val driverAcceptedStateUpdateTimePeriod: String? = null,

  @SerializedName("driver_app_osrm_enabled")
  private val driverAppOsrmEnabled: Int? = null,

  @SerializedName("driver_arrived_distance")
  private val driverArrivedDistance: Int? = null,

  @SerializedName("driver_cancel_timeout_factor")
  private val driverCancelTimeoutFactor: String? = null,

  @SerializedName("driver_dei")
  private val driverDei: Int? = null,

  @SerializedName("driver_free_state_update_time_period")
  private val driverFreeStateUpdateTimePeriod: String? = null,

  @SerializedName("driver_free_state_update_time_period_charging")
  private val driverFreeStateUpdateTimePeriodCharging: Int? = null,

  @SerializedName("driver_free_state_update_time_period_charging_v5")
  private val driverFreeStateUpdateTimePeriodChargingV5: Int? = null,

  @SerializedName("driver_offline_period")
  private val driverOfflinePeriod: Int? = null,

  @SerializedName("driver_pickup_state_update_time_period")
  private val driverPickupStateUpdateTimePeriod: String? = null,

  @SerializedName("driver_rating")
  private val driverRating: Float? = null,

  @SerializedName("driver_start_distance")
  private val driverStartDistance: Int? = null,

  @SerializedName("driver_support_email")
  private val driverSupportEmail: String? = null,

  @SerializedName("driver_support_email_subject")
  private val driverSupportEmailSubject: String? = null,

  @SerializedName("driver_support_number")
  private val driverSupportNumber: String? = null,

  @SerializedName("driver_training_id")
  private val driverTrainingId: Int? = null,

  @SerializedName("email_editable_in_profile")
  private val emailEditableInProfile: Int? = null,

  @SerializedName("email_verification_status")
  private val emailVerificationStatus: Int? = null,

  @SerializedName("enable_super_driver_toggle")
  private val enableSuperDriverToggle: Int? = null,

  @SerializedName("enable_vehicle_sets")
  private val enableVehicleSets: Int? = null,

  @SerializedName("end_ride_custom_text")
  private val endRideCustomText: String? = null,

  @SerializedName("end_ride_fetch_balance_timeout")
  private val endRideFetchBalanceTimeout: String? = null,

  @SerializedName("facebook_page_id")
  private val facebookPageId: String? = null,

  @SerializedName("facebook_page_url")
  private val facebookPageUrl: String? = null,

  @SerializedName("fare_caching_limit")
  private val fareCachingLimit: Int? = null,

  @SerializedName("fatafat_available")
  private val fatafatAvailable: Int? = null,

  @SerializedName("fatafat_enabled")
  private val fatafatEnabled: Int? = null,

  @SerializedName("fetch_all_driver_app_frequency")
  private val fetchAllDriverAppFrequency: String? = null,

  @SerializedName("fetch_all_driver_app_status")
  private val fetchAllDriverAppStatus: String? = null,

  @SerializedName("flag")
  private val flag: Int? = null,

  @SerializedName("fugu_app_type")
  private val fuguAppType: Int? = null,

  @SerializedName("gcm_intent")
  private val gcmIntent: Int? = null,

  @SerializedName("get_credits_image")
  private val getCreditsImage: String? = null,

  @SerializedName("get_credits_info")
  private val getCreditsInfo: String? = null,

  @SerializedName("heatmap_refresh_frequency")
  private val heatmapRefreshFrequency: Long? = null,

  @SerializedName("high_demand_area_popup")
  private val highDemandAreaPopup: String? = null,

  @SerializedName("high_demand_web_url")
  private val highDemandWebUrl: String? = null,

  @SerializedName("is_captive_driver")
  private val isCaptiveDriver: Int? = null,

  @SerializedName("is_show_incentive")
  private val isShowIncentive: Int? = null,

  @SerializedName("is_stripe_enabled")
  private val isStripeEnabled: Int? = null,

  @SerializedName("locale")
  private val locale: String? = null,

  @SerializedName("max_allowed_timeouts")
  private val maxAllowedTimeouts: Int? = null,

  @SerializedName("max_waiting_time_list")
  private val maxWaitingTimeList: List<MaxWaitingTimeEntity>? = null,

  @SerializedName("rental_duration_list")
  private val rentalDurationList: List<MaxWaitingTimeEntity>? = null,

  @SerializedName("meals_available")
  private val mealsAvailable: Int? = null,

  @SerializedName("meals_enabled")
  private val mealsEnabled: Int? = null,

  @SerializedName("menu")
  private val menu: List<Menu>? = null,

  @SerializedName("menu_option_visibility")
  private val menuOptionVisibility: Int? = null,

  @SerializedName("meter_disp_max_threshold")
  private val meterDispMaxThreshold: Int? = null,

  @SerializedName("meter_disp_min_threshold")
  private val meterDispMinThreshold: Int? = null,

  @SerializedName("navigation_type")
  private val navigationType: Int? = null,

  @SerializedName("notification_message_text")
  private val notificationMessageText: String? = null,

  @SerializedName("notification_tips_text")
  private val notificationTipsText: String? = null,

  @SerializedName("offline_update_time_period")
  private val offlineUpdateTimePeriod: Int? = null,

  @SerializedName("ops_city")
  private val opsCity: Int? = null,

  @SerializedName("paytm_recharge_enabled")
  private val paytmRechargeEnabled: Int? = null,

  @SerializedName("penalise_driver_timeout")
  private val penaliseDriverTimeout: Int? = null,

  @SerializedName("phone_no")
  private val phoneNo: String? = null,

  @SerializedName("popup")
  private val popup: Any? = null,

  @SerializedName("push_upload_count")
  private val pushUploadCount: Int? = null,

  @SerializedName("red_dot_multiple_destination_count")
  private val redDotMultipleDestinationCount: Int? = null,

  @SerializedName("referral_button_text")
  private val referralButtonText: String? = null,

  @SerializedName("referral_code")
  private val referralCode: String? = null,

  @SerializedName("referral_dialog_hint_text")
  private val referralDialogHintText: String? = null,

  @SerializedName("referral_dialog_text")
  private val referralDialogText: String? = null,

  @SerializedName("referral_image_d2c")
  private val referralImageD2c: String? = null,

  @SerializedName("referral_image_d2d")
  private val referralImageD2d: String? = null,

  @SerializedName("referral_message")
  private val referralMessage: String? = null,

  @SerializedName("referral_message_driver")
  private val referralMessageDriver: String? = null,

  @SerializedName("referral_sms_to_customer")
  private val referralSmsToCustomer: String? = null,

  @SerializedName("remaining_penalty_period")
  private val remainingPenaltyPeriod: Int? = null,

  @SerializedName("ring_count_frequency")
  private val ringCountFrequency: String? = null,

  @SerializedName("scheduling_limit")
  private val schedulingLimit: Int? = null,

  @SerializedName("self_audit_button_status")
  private val selfAuditButtonStatus: Int? = null,

  @SerializedName("self_audit_popup_message")
  private val selfAuditPopupMessage: String? = null,

  @SerializedName("self_audit_popup_status")
  private val selfAuditPopupStatus: Int? = null,

  @SerializedName("send_credits_enabled")
  private val sendCreditsEnabled: Int? = null,

  @SerializedName("set_destination_option_enabled")
  private val setDestinationOptionEnabled: Int? = null,

  @SerializedName("set_digital_signature_popup_string")
  private val setDigitalSignaturePopupString: String? = null,

  @SerializedName("set_driver_tutorial_status")
  private val setDriverTutorialStatus: Int? = null,

  @SerializedName("show_about")
  private val showAbout: String? = null,

  @SerializedName("show_call_us_menu")
  private val showCallUsMenu: Int? = null,

  @SerializedName("showDriverRating")
  private val showDriverRating: Int? = null,

  @SerializedName("show_in_app_call_us")
  private val showInAppCallUs: Int? = null,

  @SerializedName("show_invoice_details")
  private val showInvoiceDetails: Int? = null,

  @SerializedName("show_notification_tips")
  private val showNotificationTips: String? = null,

  @SerializedName("show_rate_card_in_menu")
  private val showRateCardInMenu: Int? = null,

  @SerializedName("show_support_in_menu")
  private val showSupportInMenu: Int? = null,

  @SerializedName("show_support_in_resources")
  private val showSupportInResources: Int? = null,

  @SerializedName("signed")
  private val signed: Any? = null,

  @SerializedName("start_navigation_accept")
  private val startNavigationAccept: String? = null,

  @SerializedName("start_navigation_start")
  private val startNavigationStart: String? = null,

  @SerializedName("start_ride_alert_radius")
  private val startRideAlertRadius: String? = null,

  @SerializedName("start_ride_alert_radius_final")
  private val startRideAlertRadiusFinal: Int? = null,

  @SerializedName("stripe_cards_enabled")
  private val stripeCardsEnabled: Int? = null,

  @SerializedName("stripe_redirect_uri")
  private val stripeRedirectUri: String? = null,

  @SerializedName("super_driver_enabled")
  private val superDriverEnabled: Int? = null,

  @SerializedName("timeout_counter_buffer")
  private val timeoutCounterBuffer: String? = null,

  @SerializedName("timeout_message")
  private val timeoutMessage: String? = null,

  @SerializedName("timeout_penalty_period")
  private val timeoutPenaltyPeriod: Int? = null,

  @SerializedName("timeout_relief")
  private val timeoutRelief: String? = null,

  @SerializedName("timeout_ttl")
  private val timeoutTtl: String? = null,

  @SerializedName("update_location_offline")
  private val updateLocationOffline: Int? = null,

  @SerializedName("upload_document_days_left")
  private val uploadDocumentDaysLeft: String? = null,

  @SerializedName("upload_document_message")
  private val uploadDocumentMessage: String? = null,

  @SerializedName("enable_test_on_driver_app")
  private val enableTestOnDriverApp: Boolean? = null,

  @SerializedName("user_email")
  private val userEmail: String? = null,

  @SerializedName("user_id")
  private val userId: Int? = null,

  @SerializedName("user_identifier")
  private val userIdentifier: String? = null,

  @SerializedName("user_image")
  private val userImage: String? = null,

  @SerializedName("user_name")
  private val userName: String? = null,

  @SerializedName("username_editable_in_profile")
  private val usernameEditableInProfile: Int? = null,

  @SerializedName("vehicle_no")
  private val vehicleNo: String? = null,

  @SerializedName("cooperative_name")
  private val cooperativeName: String? = null,

  @SerializedName("vehicle_sets")
  private val vehicleSets: List<VehicleSetEntity>? = null,

  @SerializedName("vehicle_type")
  private val vehicleType: Int? = null,

  @SerializedName("vehicle_year")
  private val vehicleYear: String? = null,

  @SerializedName("enable_dynamic_surge_heatmap")
  private val enableDynamicSurgeHeatmap: Boolean? = null,

  // check driver is pro or not
  @SerializedName("is_pro_driver")
  private val isProDriver: Boolean? = null,

  @SerializedName("be_di_cho_popup_count")
  private val beDiChoPopupCount: Int? = null,

  @SerializedName("be_di_cho_notify_count")
  private val beDiChoNotifyCount: Int? = null,

  @SerializedName("num_of_delivery_image")
  private val numOfDeliveryImage: Int? = null,

  @SerializedName("min_num_of_delivery_image")
  private val minNumOfDeliveryImage: Int? = null,

  @SerializedName("pickup_photos_count")
  private val pickupPhotosCount: Int? = null,

  @SerializedName("min_pickup_photos_count")
  private val minPickupPhotosCount: Int? = null,

  @SerializedName("max_delivery_failed_photos_count")
  private val maxDeliveryFailedPhotosCount: Int? = null,

  @SerializedName("min_delivery_failed_photos_count")
  private val minDeliveryFailedPhotosCount: Int? = null,

  @SerializedName("pickup_photos")
  private val pickupPhotos: Int? = null,

  @SerializedName("food_overlay_count")
  private val foodOverlayCount: Int? = null,

  @SerializedName("food_pickup_photos_count")
  private val foodPickupPhotosCount: Int? = null,

  @SerializedName("food_pickup_photos")
  private val foodPickupPhotos: Int? = null,

  @SerializedName("food_try_upload_ride_photo_count")
  private val foodTryUploadRidePhotoCount: Int? = null,

  @SerializedName("min_food_end_images")
  private val minFoodEndImages: Int? = null,

  @SerializedName("max_food_end_images")
  private val maxFoodEndImages: Int? = null,

  @SerializedName("overlay_count")
  private val overlayCount: Int? = null,

  @SerializedName("try_upload_ride_photo_count")
  private val tryUploadRidePhotoCount: Int? = null,

  @SerializedName("driver_pro_image_url")
  private val driverProImageUrl: String? = null,

  @SerializedName("home_dispatch_enabled")
  private val homeDispatchEnabled: Int? = null,

  @SerializedName("active_destination_sessions")
  private val activeDestinationSessions: List<FavorDestinationDTO>? = null,

  @SerializedName("driver_destinations")
  private val driverDestinations: List<FavorDestinationDTO>? = null,

  @SerializedName("max_destinations_per_driver")
  private val maxDestinationsPerDriver: Int? = null,

  @SerializedName("successful_home_dispatch_trips")
  private val successfulHomeDispatchTrips: Int? = null,

  @SerializedName("remaining_home_dispatch_trips")
  private val remainingHomeDispatchTrips: Int? = null,

  @SerializedName("scheduled_booking_enabled")
  private val scheduledBookingEnabled: Boolean? = null,

  @SerializedName("driver_suspended")
  private val driverSuspended: Int? = null,

  @SerializedName("driver_permanent_suspended_status")
  private val driverBlocked: Int? = null,

  @SerializedName("block_reason")
  private val driverBlockedReason: String? = null,

  @SerializedName("block_reason_highlight")
  private val driverBlockReasonHighlight: List<HighlightEntity>,

  @SerializedName("driver_rating_congratulation_popup")
  private val driverGoodReview: DriverGoodReview? = null,

  @SerializedName("face_image_original")
  private val faceImageOriginal: String? = null,

  @SerializedName("enable_driver_pin")
  private val enableDriverPin: Boolean? = null,

  @SerializedName("allow_online_below_min_balance")
  private val allowOnlineBelowMinBalance: Boolean? = null,

  @SerializedName("besampling_enable")
  private val besamplingEnable: Boolean? = null,

  @SerializedName("enable_new_driver_incentive")
  private val enableNewDriverIncentive: Boolean ?= false,
  @SerializedName("enable_driver_incentive_ui_toggle")
  private val enableDriverIncentiveUiToggle: Boolean ?= false,
  @SerializedName("enable_new_ui_driver_tests")
  private val enableNewUiDriverTests: Boolean ?= false,
  @SerializedName("enable_driver_training_tests")
  private val enableDriverAcademy: Boolean ?= false,

  @SerializedName("identity_no")
  private  val identityNo: String?  = null,

  @SerializedName("dob")
  private val dateOfBirth: String? = null,

  @SerializedName("gender")
  private val gender: String? = null,

  @SerializedName("show_balance_value_enabled")
  private val showBalanceValueEnabled: Int? = null,

  @SerializedName("cake_qr")
  private val cakeQR: String? = null,

  @SerializedName("cake_qr_phone")
  private val cakeQRPhone: String? = null,

  @SerializedName("cake_qr_name")
  private val cakeQRName: String? = null,

  @SerializedName("driver_incentive_ui_config")
  private val driverIncentiveUIConfig: List<IncentiveEntity>? = null,

  @SerializedName("enable_surge_factor_on_heatmap")
  private val enableSurgeFactorOnHeatmap: Boolean? = null,

  @SerializedName("fireball_enabled")
  private val fireballEnabled: Boolean? = false,

  @SerializedName("fireball_url")
  private val fireballUrl: String? = null

)
