/*
 * Holds the payload of a login response as Gson reads it from JSON, with each constructor property
 * bound to a snake_case key through @SerializedName. Every property is a private, nullable val, so
 * a key missing from the body comes through as null instead of stopping the parse, and only the
 * class's own members read the values. The class gives value equality. equals first checks
 * identity and type, then tests the properties one by one and returns false at the first mismatch.
 * hashCode passes the constructor properties to Objects.hash.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName
import java.util.Objects

/**
 * Declared final and not as a data class, so equality comes only from the hand-written equals and
 * hashCode below. Adding a constructor property without adding it to both of them leaves it out of
 * equality.
 */
public class Login (
    @SerializedName("access_token") private val accessToken: String?,
    @SerializedName("autos_available") private val autosAvailable: Int?,
    @SerializedName("enable_fpt_e_contract") private val fptNewContract: Int?,
    @SerializedName("autos_enabled") private val autosEnabled: Int?,
    @SerializedName("bid_increment_percent") private val bidIncrementPercent: Int?,
    @SerializedName("block_app_package_name_list") private val blockAppPackageNameList: List<Any?>?,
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
){
    // Must stay consistent with hashCode. Any property that hashCode feeds into Objects.hash has
    // to be checked here as well, or two objects this method calls equal could get different
    // hashes and misbehave as keys in hash-based collections.
    override fun equals(other: Any?): Boolean {
        // Fast path for the same instance, which skips every property comparison.
        if (this === other) return true
        // Also rejects null, since null is not a Login. The smart cast lets the rest of the method
        // read other's private properties directly. Because the class is final, a passing object
        // is exactly a Login.
        if (other !is Login) return false

        // Kotlin's != on nullable values calls equals and is null-safe. Two nulls count as equal,
        // and null against "" counts as unequal.
        if (accessToken != other.accessToken) return false
        // Int? values are compared by value through equals and not by reference. Two boxed 1000s
        // are equal even though they sit outside the small-integer cache.
        if (autosAvailable != other.autosAvailable) return false
        if (fptNewContract != other.fptNewContract) return false
        if (autosEnabled != other.autosEnabled) return false
        if (bidIncrementPercent != other.bidIncrementPercent) return false
        // An absent list (null) and an empty list are unequal, so a response that omits the key
        // does not equal one that sends [].
        if (blockAppPackageNameList != other.blockAppPackageNameList) return false
        if (blockedAppPackageMessage != other.blockedAppPackageMessage) return false
        if (canChangeLocation != other.canChangeLocation) return false
        if (canSchedule != other.canSchedule) return false
        if (christmasIconEnable != other.christmasIconEnable) return false
        // Compared the same way as the other Int? flags: a null city differs from every numeric
        // city, 0 included.
        if (city != other.city) return false
        if (commissionSaved != other.commissionSaved) return false
        if (companySigned != other.companySigned) return false
        if (countryCode != other.countryCode) return false
        if (creditBalance != other.creditBalance) return false
        if (currency != other.currency) return false
        if (currencyPrecision != other.currencyPrecision) return false
        if (currencySymbol != other.currencySymbol) return false
        if (currentUserStatus != other.currentUserStatus) return false
        if (customerCancelTimeoutFactor != other.customerCancelTimeoutFactor) return false
        if (customerReferralBonus != other.customerReferralBonus) return false
        if (deliveryAvailable != other.deliveryAvailable) return false
        if (deliveryEnabled != other.deliveryEnabled) return false
        if (dftInappTopupEnable != other.dftInappTopupEnable) return false
        if (dftVanEnable != other.dftVanEnable) return false
        if (digitalSignaturePopupStatus != other.digitalSignaturePopupStatus) return false
        // Strings compare case-sensitively, so "KM" and "km" are unequal.
        if (distanceUnit != other.distanceUnit) return false
        // Compared as objects: boxed equals semantics rather than IEEE 754
        if ((distanceUnitFactor as Any?) != (other.distanceUnitFactor as Any?)) return false
        if (driverAcceptedStateUpdateTimePeriod != other.driverAcceptedStateUpdateTimePeriod) return false
        if (driverAppOsrmEnabled != other.driverAppOsrmEnabled) return false
        if (driverArrivedDistance != other.driverArrivedDistance) return false
        if (driverCancelTimeoutFactor != other.driverCancelTimeoutFactor) return false
        if (driverDei != other.driverDei) return false
        if (driverFreeStateUpdateTimePeriod != other.driverFreeStateUpdateTimePeriod) return false
        if (driverFreeStateUpdateTimePeriodCharging != other.driverFreeStateUpdateTimePeriodCharging) return false
        if (driverFreeStateUpdateTimePeriodChargingV5 != other.driverFreeStateUpdateTimePeriodChargingV5) return false
        if (driverOfflinePeriod != other.driverOfflinePeriod) return false
        if (driverPickupStateUpdateTimePeriod != other.driverPickupStateUpdateTimePeriod) return false
        // Casting to Any? makes the check use Float.equals instead of IEEE 754 ==. So 0.0f and
        // -0.0f are unequal here, and two NaN ratings are equal, which is the reverse of what
        // plain comparison on Float values would give.
        if ((driverRating as Any?) != (other.driverRating as Any?)) return false
        if (driverStartDistance != other.driverStartDistance) return false
        if (driverSupportEmail != other.driverSupportEmail) return false
        if (driverSupportEmailSubject != other.driverSupportEmailSubject) return false
        if (driverSupportNumber != other.driverSupportNumber) return false
        // Each check is independent, so the order of these lines changes only how quickly a
        // difference is found, never the result.
        if (driverTrainingId != other.driverTrainingId) return false
        if (emailEditableInProfile != other.emailEditableInProfile) return false
        if (emailVerificationStatus != other.emailVerificationStatus) return false
        if (enableSuperDriverToggle != other.enableSuperDriverToggle) return false
        if (enableVehicleSets != other.enableVehicleSets) return false
        // The same pattern continues through every remaining property: a mismatch returns false at
        // once, and nothing earlier in the method needs to be redone.
        if (endRideCustomText != other.endRideCustomText) return false
        if (endRideFetchBalanceTimeout != other.endRideFetchBalanceTimeout) return false
        if (facebookPageId != other.facebookPageId) return false
        if (facebookPageUrl != other.facebookPageUrl) return false
        if (fareCachingLimit != other.fareCachingLimit) return false
        if (fatafatAvailable != other.fatafatAvailable) return false
        if (fatafatEnabled != other.fatafatEnabled) return false
        if (fetchAllDriverAppFrequency != other.fetchAllDriverAppFrequency) return false
        if (fetchAllDriverAppStatus != other.fetchAllDriverAppStatus) return false
        if (flag != other.flag) return false
        if (fuguAppType != other.fuguAppType) return false
        if (gcmIntent != other.gcmIntent) return false
        if (getCreditsImage != other.getCreditsImage) return false
        if (getCreditsInfo != other.getCreditsInfo) return false
        if (heatmapRefreshFrequency != other.heatmapRefreshFrequency) return false
        if (highDemandAreaPopup != other.highDemandAreaPopup) return false
        if (highDemandWebUrl != other.highDemandWebUrl) return false
        if (isCaptiveDriver != other.isCaptiveDriver) return false
        if (isShowIncentive != other.isShowIncentive) return false
        if (isStripeEnabled != other.isStripeEnabled) return false
        if (locale != other.locale) return false
        if (maxAllowedTimeouts != other.maxAllowedTimeouts) return false
        // Whatever values these properties hold are compared with their own equals, so the result
        // follows their equality rules and not this class's.
        if (maxWaitingTimeList != other.maxWaitingTimeList) return false
        if (rentalDurationList != other.rentalDurationList) return false
        if (mealsAvailable != other.mealsAvailable) return false
        if (mealsEnabled != other.mealsEnabled) return false
        // Any property checked here must also stay covered by the agreement with hashCode
        // described above equals.
        if (menu != other.menu) return false
        if (menuOptionVisibility != other.menuOptionVisibility) return false
        if (meterDispMaxThreshold != other.meterDispMaxThreshold) return false
        if (meterDispMinThreshold != other.meterDispMinThreshold) return false
        if (navigationType != other.navigationType) return false
        if (notificationMessageText != other.notificationMessageText) return false
        if (notificationTipsText != other.notificationTipsText) return false
        if (offlineUpdateTimePeriod != other.offlineUpdateTimePeriod) return false
        if (opsCity != other.opsCity) return false
        if (paytmRechargeEnabled != other.paytmRechargeEnabled) return false
        if (penaliseDriverTimeout != other.penaliseDriverTimeout) return false
        if (phoneNo != other.phoneNo) return false
        if (popup != other.popup) return false
        if (pushUploadCount != other.pushUploadCount) return false
        if (redDotMultipleDestinationCount != other.redDotMultipleDestinationCount) return false
        if (referralButtonText != other.referralButtonText) return false
        if (referralCode != other.referralCode) return false
        if (referralDialogHintText != other.referralDialogHintText) return false
        if (referralDialogText != other.referralDialogText) return false
        if (referralImageD2c != other.referralImageD2c) return false
        if (referralImageD2d != other.referralImageD2d) return false
        if (referralMessage != other.referralMessage) return false
        if (referralMessageDriver != other.referralMessageDriver) return false
        if (referralSmsToCustomer != other.referralSmsToCustomer) return false
        if (remainingPenaltyPeriod != other.remainingPenaltyPeriod) return false
        if (ringCountFrequency != other.ringCountFrequency) return false
        if (schedulingLimit != other.schedulingLimit) return false
        if (selfAuditButtonStatus != other.selfAuditButtonStatus) return false
        if (selfAuditPopupMessage != other.selfAuditPopupMessage) return false
        if (selfAuditPopupStatus != other.selfAuditPopupStatus) return false
        if (sendCreditsEnabled != other.sendCreditsEnabled) return false
        if (setDestinationOptionEnabled != other.setDestinationOptionEnabled) return false
        if (setDigitalSignaturePopupString != other.setDigitalSignaturePopupString) return false
        if (setDriverTutorialStatus != other.setDriverTutorialStatus) return false
        if (showAbout != other.showAbout) return false
        if (showCallUsMenu != other.showCallUsMenu) return false
        if (showDriverRating != other.showDriverRating) return false
        if (showInAppCallUs != other.showInAppCallUs) return false
        if (showInvoiceDetails != other.showInvoiceDetails) return false
        if (showNotificationTips != other.showNotificationTips) return false
        if (showRateCardInMenu != other.showRateCardInMenu) return false
        if (showSupportInMenu != other.showSupportInMenu) return false
        if (showSupportInResources != other.showSupportInResources) return false
        // Like the others, a null here equals only another null.
        if (signed != other.signed) return false
        if (startNavigationAccept != other.startNavigationAccept) return false
        if (startNavigationStart != other.startNavigationStart) return false
        if (startRideAlertRadius != other.startRideAlertRadius) return false
        if (startRideAlertRadiusFinal != other.startRideAlertRadiusFinal) return false
        if (stripeCardsEnabled != other.stripeCardsEnabled) return false
        if (stripeRedirectUri != other.stripeRedirectUri) return false
        if (superDriverEnabled != other.superDriverEnabled) return false
        if (timeoutCounterBuffer != other.timeoutCounterBuffer) return false
        if (timeoutMessage != other.timeoutMessage) return false
        if (timeoutPenaltyPeriod != other.timeoutPenaltyPeriod) return false
        if (timeoutRelief != other.timeoutRelief) return false
        if (timeoutTtl != other.timeoutTtl) return false
        if (updateLocationOffline != other.updateLocationOffline) return false
        if (uploadDocumentDaysLeft != other.uploadDocumentDaysLeft) return false
        if (uploadDocumentMessage != other.uploadDocumentMessage) return false
        if (enableTestOnDriverApp != other.enableTestOnDriverApp) return false
        if (userEmail != other.userEmail) return false
        if (userId != other.userId) return false
        if (userIdentifier != other.userIdentifier) return false
        if (userImage != other.userImage) return false
        if (userName != other.userName) return false
        if (usernameEditableInProfile != other.usernameEditableInProfile) return false
        if (vehicleNo != other.vehicleNo) return false
        if (cooperativeName != other.cooperativeName) return false
        // As with the lists above, element order and null versus empty both affect the result if
        // this value is a collection.
        if (vehicleSets != other.vehicleSets) return false
        if (vehicleType != other.vehicleType) return false
        if (vehicleYear != other.vehicleYear) return false
        if (enableDynamicSurgeHeatmap != other.enableDynamicSurgeHeatmap) return false
        if (isProDriver != other.isProDriver) return false
        if (beDiChoPopupCount != other.beDiChoPopupCount) return false
        if (beDiChoNotifyCount != other.beDiChoNotifyCount) return false
        if (numOfDeliveryImage != other.numOfDeliveryImage) return false
        if (minNumOfDeliveryImage != other.minNumOfDeliveryImage) return false
        if (pickupPhotosCount != other.pickupPhotosCount) return false
        if (minPickupPhotosCount != other.minPickupPhotosCount) return false
        if (maxDeliveryFailedPhotosCount != other.maxDeliveryFailedPhotosCount) return false
        if (minDeliveryFailedPhotosCount != other.minDeliveryFailedPhotosCount) return false
        if (pickupPhotos != other.pickupPhotos) return false
        if (foodOverlayCount != other.foodOverlayCount) return false
        if (foodPickupPhotosCount != other.foodPickupPhotosCount) return false
        if (foodPickupPhotos != other.foodPickupPhotos) return false
        if (foodTryUploadRidePhotoCount != other.foodTryUploadRidePhotoCount) return false
        if (minFoodEndImages != other.minFoodEndImages) return false
        if (maxFoodEndImages != other.maxFoodEndImages) return false
        if (overlayCount != other.overlayCount) return false
        if (tryUploadRidePhotoCount != other.tryUploadRidePhotoCount) return false
        if (driverProImageUrl != other.driverProImageUrl) return false
        if (homeDispatchEnabled != other.homeDispatchEnabled) return false
        if (activeDestinationSessions != other.activeDestinationSessions) return false
        // Compared like the rest: the first mismatch ends the method with false.
        if (driverDestinations != other.driverDestinations) return false
        if (maxDestinationsPerDriver != other.maxDestinationsPerDriver) return false
        if (successfulHomeDispatchTrips != other.successfulHomeDispatchTrips) return false
        if (remainingHomeDispatchTrips != other.remainingHomeDispatchTrips) return false
        if (scheduledBookingEnabled != other.scheduledBookingEnabled) return false
        if (driverSuspended != other.driverSuspended) return false
        if (driverBlocked != other.driverBlocked) return false
        if (driverBlockedReason != other.driverBlockedReason) return false
        if (driverBlockReasonHighlight != other.driverBlockReasonHighlight) return false
        if (driverGoodReview != other.driverGoodReview) return false
        if (faceImageOriginal != other.faceImageOriginal) return false
        if (enableDriverPin != other.enableDriverPin) return false
        if (allowOnlineBelowMinBalance != other.allowOnlineBelowMinBalance) return false
        if (besamplingEnable != other.besamplingEnable) return false
        if (enableNewDriverIncentive != other.enableNewDriverIncentive) return false
        if (enableDriverIncentiveUiToggle != other.enableDriverIncentiveUiToggle) return false
        if (enableNewUiDriverTests != other.enableNewUiDriverTests) return false
        if (enableDriverAcademy != other.enableDriverAcademy) return false
        // Identity-related text is compared character by character, so differences in spacing or
        // case make two logins unequal.
        if (identityNo != other.identityNo) return false
        if (dateOfBirth != other.dateOfBirth) return false
        if (gender != other.gender) return false
        if (showBalanceValueEnabled != other.showBalanceValueEnabled) return false
        if (cakeQR != other.cakeQR) return false
        if (cakeQRPhone != other.cakeQRPhone) return false
        if (cakeQRName != other.cakeQRName) return false
        if (driverIncentiveUIConfig != other.driverIncentiveUIConfig) return false
        if (enableSurgeFactorOnHeatmap != other.enableSurgeFactorOnHeatmap) return false
        if (fireballEnabled != other.fireballEnabled) return false
        // Last check. A property added later needs its own line before the final return, or it
        // will be ignored by equality.
        if (fireballUrl != other.fireballUrl) return false

        // Reached only when every check above found the values equal.
        return true
    }

    // Hashes a subset of the properties compared in equals, so equal logins always hash alike.
    override fun hashCode(): Int = Objects.hash(
        accessToken, autosAvailable, fptNewContract, autosEnabled, bidIncrementPercent,
        blockAppPackageNameList, blockedAppPackageMessage, canChangeLocation, canSchedule,
        christmasIconEnable, city, commissionSaved, companySigned, countryCode, creditBalance,
        currency, currencyPrecision, currencySymbol, currentUserStatus, customerCancelTimeoutFactor,
        customerReferralBonus, deliveryAvailable, deliveryEnabled, dftInappTopupEnable, dftVanEnable,
        digitalSignaturePopupStatus, distanceUnit, distanceUnitFactor, driverAcceptedStateUpdateTimePeriod,
        driverAppOsrmEnabled, driverArrivedDistance, driverCancelTimeoutFactor, driverDei,
        driverFreeStateUpdateTimePeriod, driverFreeStateUpdateTimePeriodCharging,
        driverFreeStateUpdateTimePeriodChargingV5, driverOfflinePeriod, driverPickupStateUpdateTimePeriod,
        driverRating, driverStartDistance, driverSupportEmail, driverSupportEmailSubject,
        driverSupportNumber, driverTrainingId, emailEditableInProfile, emailVerificationStatus,
        enableSuperDriverToggle, enableVehicleSets
    )

}
