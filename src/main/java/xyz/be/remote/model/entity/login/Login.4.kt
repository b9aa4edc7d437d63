/*
 * Holds a flat set of optional account and app settings that Gson fills from one JSON object, with
 * each constructor property bound to a single JSON key through @SerializedName. Values enter only
 * through the constructor or deserialization. The properties are private vals with no setters, so
 * an instance does not change once built. The one method, toString, reads the stored values
 * directly and joins them into text, and no call order is required.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName

class Login(
  @SerializedName("access_token") private val accessToken: String?,
  @SerializedName("autos_available") private val autosAvailable: Int?,
  @SerializedName("enable_fpt_e_contract") private val fptNewContract: Int?,
  @SerializedName("autos_enabled") private val autosEnabled: Int?,
  @SerializedName("bid_increment_percent") private val bidIncrementPercent: Int?,
  @SerializedName("block_app_package_name_list") private val blockAppPackageNameList: List<Any>?,
  @SerializedName("blocked_app_package_message") private val blockedAppPackageMessage: String?,
  @SerializedName("can_change_location") private val canChangeLocation: Int?,
  @SerializedName("can_schedule") private val canSchedule: Int?,
  @SerializedName("christmas_icon_enable") private val christmasIconEnable: Int?,
  @SerializedName("city") private val city: Int?,
  @SerializedName("commission_saved") private val commissionSaved: Int?,
  @SerializedName("company_signed") private val companySigned: Int?,
  @SerializedName("country_code") private val countryCode: String?,
  @SerializedName("credit_balance") private val creditBalance: Int?,
  @SerializedName("currency") private val currency: String?,
  @SerializedName("currency_precision") private val currencyPrecision: Int?,
  @SerializedName("currency_symbol") private val currencySymbol: String?,
  @SerializedName("current_user_status") private val currentUserStatus: Int?,
  @SerializedName("customer_cancel_timeout_factor") private val customerCancelTimeoutFactor: String?,
  @SerializedName("customer_referral_bonus") private val customerReferralBonus: Int?,
  @SerializedName("delivery_available") private val deliveryAvailable: Int?,
  @SerializedName("delivery_enabled") private val deliveryEnabled: Int?,
  @SerializedName("dft.inapp_topup_enable") private val dftInappTopupEnable: Boolean?,
  @SerializedName("dft.van_enable") private val dftVanEnable: Boolean?,
  @SerializedName("digital_signature_popup_status") private val digitalSignaturePopupStatus: Int?,
  @SerializedName("distance_unit") private val distanceUnit: String?,
  @SerializedName("distance_unit_factor") private val distanceUnitFactor: Double?,
  @SerializedName("driver_accepted_state_update_time_period") private val driverAcceptedStateUpdateTimePeriod: String?,
  @SerializedName("driver_app_osrm_enabled") private val driverAppOsrmEnabled: Int?,
  @SerializedName("driver_arrived_distance") private val driverArrivedDistance: Int?,
  @SerializedName("driver_cancel_timeout_factor") private val driverCancelTimeoutFactor: String?,
  @SerializedName("driver_dei") private val driverDei: Int?,
  @SerializedName("driver_free_state_update_time_period") private val driverFreeStateUpdateTimePeriod: String?,
  @SerializedName("driver_free_state_update_time_period_charging") private val driverFreeStateUpdateTimePeriodCharging: Int?,
  @SerializedName("driver_free_state_update_time_period_charging_v5") private val driverFreeStateUpdateTimePeriodChargingV5: Int?,
  @SerializedName("driver_offline_period") private val driverOfflinePeriod: Int?,
  @SerializedName("driver_pickup_state_update_time_period") private val driverPickupStateUpdateTimePeriod: String?,
  @SerializedName("driver_rating") private val driverRating: Float?,
  @SerializedName("driver_start_distance") private val driverStartDistance: Int?,
  @SerializedName("driver_support_email") private val driverSupportEmail: String?,
  @SerializedName("driver_support_email_subject") private val driverSupportEmailSubject: String?,
  @SerializedName("driver_support_number") private val driverSupportNumber: String?,
  @SerializedName("driver_training_id") private val driverTrainingId: Int?,
  @SerializedName("email_editable_in_profile") private val emailEditableInProfile: Int?,
  @SerializedName("email_verification_status") private val emailVerificationStatus: Int?,
  @SerializedName("enable_super_driver_toggle") private val enableSuperDriverToggle: Int?,
  @SerializedName("enable_vehicle_sets") private val enableVehicleSets: Int?
) {

  // Builds a one-line text form of the instance, and inside the class body it is the only code
  // that reads the private properties. Labels use the Kotlin property names, not the JSON keys, so
  // the value read from enable_fpt_e_contract shows as fptNewContract, and distance_unit_factor
  // shows as distanceUnitFactor. Renaming a property in the constructor means changing its label
  // and template here to match.
  override fun toString(): String {
    // The text is joined from string templates with +, so each value prints through its own
    // toString. A null prints as null, an Int as its digits, the Double distanceUnitFactor with a
    // decimal point (for example 1.0), a Boolean as true or false, and the List<Any> in brackets
    // with elements separated by commas. For example, with accessToken null and autosAvailable 3,
    // the result begins Login(accessToken=null, autosAvailable=3, fptNewContract=. Each piece ends
    // or starts with a comma and space so that neighbouring pairs stay apart, and dropping one
    // runs two pairs together. The closing parenthesis is the final piece.
    return "Login(accessToken=$accessToken, autosAvailable=$autosAvailable, " +
        "fptNewContract=$fptNewContract, autosEnabled=$autosEnabled, " +
        "bidIncrementPercent=$bidIncrementPercent, blockAppPackageNameList=$blockAppPackageNameList, " +
        "blockedAppPackageMessage=$blockedAppPackageMessage, canChangeLocation=$canChangeLocation, " +
        "canSchedule=$canSchedule, christmasIconEnable=$christmasIconEnable, city=$city, " +
        "commissionSaved=$commissionSaved, companySigned=$companySigned, countryCode=$countryCode, " +
        "creditBalance=$creditBalance, currency=$currency, currencyPrecision=$currencyPrecision, " +
        "currencySymbol=$currencySymbol, currentUserStatus=$currentUserStatus, " +
        "customerCancelTimeoutFactor=$customerCancelTimeoutFactor, customerReferralBonus=$customerReferralBonus, " +
        "deliveryAvailable=$deliveryAvailable, deliveryEnabled=$deliveryEnabled, dftInappTopupEnable=$dftInappTopupEnable, " +
        "dftVanEnable=$dftVanEnable, digitalSignaturePopupStatus=$digitalSignaturePopupStatus, " +
        "distanceUnit=$distanceUnit, distanceUnitFactor=$distanceUnitFactor, " +
        "driverAcceptedStateUpdateTimePeriod=$driverAcceptedStateUpdateTimePeriod, " +
        "driverAppOsrmEnabled=$driverAppOsrmEnabled, driverArrivedDistance=$driverArrivedDistance, " +
        "driverCancelTimeoutFactor=$driverCancelTimeoutFactor, driverDei=$driverDei, " +
        "driverFreeStateUpdateTimePeriod=$driverFreeStateUpdateTimePeriod, " +
        "driverFreeStateUpdateTimePeriodCharging=$driverFreeStateUpdateTimePeriodCharging, " +
        "driverFreeStateUpdateTimePeriodChargingV5=$driverFreeStateUpdateTimePeriodChargingV5, " +
        "driverOfflinePeriod=$driverOfflinePeriod, driverPickupStateUpdateTimePeriod=$driverPickupStateUpdateTimePeriod, " +
        "driverRating=$driverRating, driverStartDistance=$driverStartDistance, driverSupportEmail=$driverSupportEmail, " +
        "driverSupportEmailSubject=$driverSupportEmailSubject, driverSupportNumber=$driverSupportNumber, " +
        "driverTrainingId=$driverTrainingId, emailEditableInProfile=$emailEditableInProfile, " +
        "emailVerificationStatus=$emailVerificationStatus, enableSuperDriverToggle=$enableSuperDriverToggle, " +
        "enableVehicleSets=$enableVehicleSets, endRideCustomText=$endRideCustomText, " +
        "endRideFetchBalanceTimeout=$endRideFetchBalanceTimeout, facebookPageId=$facebookPageId, " +
        "facebookPageUrl=$facebookPageUrl, fareCachingLimit=$fareCachingLimit, " +
        "fatafatAvailable=$fatafatAvailable, fatafatEnabled=$fatafatEnabled, " +
        "fetchAllDriverAppFrequency=$fetchAllDriverAppFrequency, fetchAllDriverAppStatus=$fetchAllDriverAppStatus, " +
        "flag=$flag, fuguAppType=$fuguAppType, gcmIntent=$gcmIntent, getCreditsImage=$getCreditsImage, " +
        "getCreditsInfo=$getCreditsInfo, heatmapRefreshFrequency=$heatmapRefreshFrequency, " +
        "highDemandAreaPopup=$highDemandAreaPopup, highDemandWebUrl=$highDemandWebUrl, " +
        "isCaptiveDriver=$isCaptiveDriver, isShowIncentive=$isShowIncentive, isStripeEnabled=$isStripeEnabled, " +
        "locale=$locale, maxAllowedTimeouts=$maxAllowedTimeouts, maxWaitingTimeList=$maxWaitingTimeList, " +
        "rentalDurationList=$rentalDurationList, mealsAvailable=$mealsAvailable, mealsEnabled=$mealsEnabled, " +
        "menu=$menu, menuOptionVisibility=$menuOptionVisibility, meterDispMaxThreshold=$meterDispMaxThreshold, " +
        "meterDispMinThreshold=$meterDispMinThreshold, navigationType=$navigationType, " +
        "notificationMessageText=$notificationMessageText, notificationTipsText=$notificationTipsText, " +
        "offlineUpdateTimePeriod=$offlineUpdateTimePeriod, opsCity=$opsCity, paytmRechargeEnabled=$paytmRechargeEnabled, " +
        "penaliseDriverTimeout=$penaliseDriverTimeout, phoneNo=$phoneNo, popup=$popup, pushUploadCount=$pushUploadCount, " +
        "redDotMultipleDestinationCount=$redDotMultipleDestinationCount, referralButtonText=$referralButtonText, " +
        "referralCode=$referralCode, referralDialogHintText=$referralDialogHintText, " +
        "referralDialogText=$referralDialogText, referralImageD2c=$referralImageD2c, " +
        "referralImageD2d=$referralImageD2d, referralMessage=$referralMessage, " +
        "referralMessageDriver=$referralMessageDriver, referralSmsToCustomer=$referralSmsToCustomer, " +
        "remainingPenaltyPeriod=$remainingPenaltyPeriod, ringCountFrequency=$ringCountFrequency, " +
        "schedulingLimit=$schedulingLimit, selfAuditButtonStatus=$selfAuditButtonStatus, " +
        "selfAuditPopupMessage=$selfAuditPopupMessage, selfAuditPopupStatus=$selfAuditPopupStatus, " +
        "sendCreditsEnabled=$sendCreditsEnabled, setDestinationOptionEnabled=$setDestinationOptionEnabled, " +
        "setDigitalSignaturePopupString=$setDigitalSignaturePopupString, " +
        "setDriverTutorialStatus=$setDriverTutorialStatus, showAbout=$showAbout, " +
        "showCallUsMenu=$showCallUsMenu, showDriverRating=$showDriverRating, showInAppCallUs=$showInAppCallUs, " +
        "showInvoiceDetails=$showInvoiceDetails, showNotificationTips=$showNotificationTips, " +
        "showRateCardInMenu=$showRateCardInMenu, showSupportInMenu=$showSupportInMenu, " +
        "showSupportInResources=$showSupportInResources, signed=$signed, " +
        "startNavigationAccept=$startNavigationAccept, startNavigationStart=$startNavigationStart, " +
        "startRideAlertRadius=$startRideAlertRadius, startRideAlertRadiusFinal=$startRideAlertRadiusFinal, " +
        "stripeCardsEnabled=$stripeCardsEnabled, stripeRedirectUri=$stripeRedirectUri, " +
        "superDriverEnabled=$superDriverEnabled, timeoutCounterBuffer=$timeoutCounterBuffer, " +
        "timeoutMessage=$timeoutMessage, timeoutPenaltyPeriod=$timeoutPenaltyPeriod, " +
        "timeoutRelief=$timeoutRelief, timeoutTtl=$timeoutTtl, updateLocationOffline=$updateLocationOffline, " +
        "uploadDocumentDaysLeft=$uploadDocumentDaysLeft, uploadDocumentMessage=$uploadDocumentMessage, " +
        "enableTestOnDriverApp=$enableTestOnDriverApp, userEmail=$userEmail, " +
        "userId=$userId, userIdentifier=$userIdentifier, userImage=$userImage, userName=$userName, " +
        "usernameEditableInProfile=$usernameEditableInProfile, vehicleNo=$vehicleNo, cooperativeName=$cooperativeName, vehicleSets=$vehicleSets, " +
        "vehicleType=$vehicleType, vehicleYear=$vehicleYear, enableDynamicSurgeHeatmap=$enableDynamicSurgeHeatmap, " +
        "isProDriver=$isProDriver, beDiChoPopupCount=$beDiChoPopupCount, beDiChoNotifyCount=$beDiChoNotifyCount" +
        ", numOfDeliveryImage=$numOfDeliveryImage, minNumOfDeliveryImage=$minNumOfDeliveryImage, " +
        "pickupPhotosCount=$pickupPhotosCount, minPickupPhotosCount=$minPickupPhotosCount, " +
        "maxDeliveryFailedPhotosCount=$maxDeliveryFailedPhotosCount, " +
        "minDeliveryFailedPhotosCount=$minDeliveryFailedPhotosCount, pickupPhotos=$pickupPhotos" +
        ", foodOverlayCount=$foodOverlayCount" +
        ", foodPickupPhotosCount=$foodPickupPhotosCount" +
        ", foodPickupPhotos=$foodPickupPhotos" +
        ", foodTryUploadRidePhotoCount=$foodTryUploadRidePhotoCount" +
        ", minFoodEndImages=$minFoodEndImages" +
        ", maxFoodEndImages=$maxFoodEndImages" +
        ", overlayCount=$overlayCount" +
        ", tryUploadRidePhotoCount=$tryUploadRidePhotoCount" +
        ", driverProImageUrl=$driverProImageUrl" +
        ", homeDispatchEnabled=$homeDispatchEnabled" +
        ", activeDestinationSessions=$activeDestinationSessions" +
        ", driverDestinations=$driverDestinations" +
        ", maxDestinationsPerDriver=$maxDestinationsPerDriver" +
        ", successfulHomeDispatchTrips=$successfulHomeDispatchTrips" +
        ", remainingHomeDispatchTrips=$remainingHomeDispatchTrips" +
        ", scheduledBookingEnabled=$scheduledBookingEnabled" +
        ", driverSuspended=$driverSuspended" +
        ", driverBlocked=$driverBlocked" +
        ", driverBlockedReason=$driverBlockedReason" +
        ", driverBlockReasonHighlight=$driverBlockReasonHighlight" +
        ", driverGoodReview=$driverGoodReview" +
        ", faceImageOriginal=$faceImageOriginal" +
        ", enableDriverPin=$enableDriverPin" +
        ", allowOnlineBelowMinBalance=$allowOnlineBelowMinBalance" +
        ", besamplingEnable=$besamplingEnable" +
        ", enableNewDriverIncentive=$enableNewDriverIncentive" +
        ", enableDriverIncentiveUiToggle=$enableDriverIncentiveUiToggle" +
        ", enableNewUiDriverTests=$enableNewUiDriverTests" +
        ", enableDriverAcademy=$enableDriverAcademy" +
        ", identityNo=$identityNo" +
        ", dateOfBirth=$dateOfBirth" +
        ", gender=$gender" +
        ", showBalanceValueEnabled=$showBalanceValueEnabled" +
        ", cakeQR=$cakeQR" +
        ", cakeQRPhone=$cakeQRPhone" +
        ", cakeQRName=$cakeQRName" +
        ", driverIncentiveUIConfig=$driverIncentiveUIConfig" +
        ", enableSurgeFactorOnHeatmap=$enableSurgeFactorOnHeatmap" +
        ", fireballEnabled=$fireballEnabled" +
        ", fireballUrl=$fireballUrl" +
        ")"
  }
}
