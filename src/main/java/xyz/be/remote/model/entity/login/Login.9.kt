/*
 * Holds the login response as one immutable object that Gson fills by reflection from a JSON
 * payload. Each field is matched to the key named in its SerializedName annotation, not to the
 * Kotlin property name. Every constructor value is private and is read only through a matching get
 * method, so callers depend on the getters while the wire format lives in the annotations. Nothing
 * here checks, converts or combines values: the getters hand back what was parsed, and a key the
 * payload omits comes back as null.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.HighlightEntity
import xyz.be.remote.model.entity.IncentiveEntity
import xyz.be.remote.model.entity.favoriteDestination.FavorDestinationDTO

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, which Gson
 * uses. The defaults are applied first, and then any key present in the JSON overwrites its field.
 * The values are private so that Kotlin generates no property getters of its own: a public val
 * accessToken would produce a JVM method getAccessToken() that clashes with the explicit one
 * below. As a data class, equals, hashCode and copy cover all constructor values, the private ones
 * included.
 */
data class Login(

        @SerializedName("access_token") private val accessToken: String? = null,

        @SerializedName("autos_available") private val autosAvailable: Int? = null,

        @SerializedName("autos_enabled") private val autosEnabled: Int? = null,

        @SerializedName("bid_increment_percent") private val bidIncrementPercent: Int? = null,

        @SerializedName("block_app_package_name_list") private val blockAppPackageNameList: List<Any>? = null,

        @SerializedName("blocked_app_package_message") private val blockedAppPackageMessage: String? = null,

        @SerializedName("can_change_location") private val canChangeLocation: Int? = null,

        @SerializedName("can_schedule") private val canSchedule: Int? = null,

        @SerializedName("christmas_icon_enable") private val christmasIconEnable: Int? = null,

        @SerializedName("city") private val city: Int? = null,

        @SerializedName("commission_saved") private val commissionSaved: Int? = null,

        @SerializedName("company_signed") private val companySigned: Int? = null,

        @SerializedName("country_code") private val countryCode: String? = null,

        @SerializedName("credit_balance") private val creditBalance: Int? = null,

        @SerializedName("currency") private val currency: String? = null,

        @SerializedName("currency_precision") private val currencyPrecision: Int? = null,

        @SerializedName("currency_symbol") private val currencySymbol: String? = null,

        @SerializedName("current_user_status") private val currentUserStatus: Int? = null,

        @SerializedName("customer_cancel_timeout_factor") private val customerCancelTimeoutFactor: String? = null,

        @SerializedName("customer_referral_bonus") private val customerReferralBonus: Int? = null,

        @SerializedName("delivery_available") private val deliveryAvailable: Int? = null,

        @SerializedName("delivery_enabled") private val deliveryEnabled: Int? = null,

        @SerializedName("dft.inapp_topup_enable") private val dftInappTopupEnable: Boolean? = null,

        @SerializedName("dft.van_enable") private val dftVanEnable: Boolean? = null,

        @SerializedName("digital_signature_popup_status") private val digitalSignaturePopupStatus: Int? = null,

        @SerializedName("distance_unit") private val distanceUnit: String? = null,

        @SerializedName("distance_unit_factor") private val distanceUnitFactor: Double? = null,

        @SerializedName("driver_accepted_state_update_time_period") private val driverAcceptedStateUpdateTimePeriod: String? = null,

        @SerializedName("driver_app_osrm_enabled") private val driverAppOsrmEnabled: Int? = null,

        @SerializedName("driver_arrived_distance") private val driverArrivedDistance: Int? = null,

        @SerializedName("driver_cancel_timeout_factor") private val driverCancelTimeoutFactor: String? = null,

        @SerializedName("driver_dei") private val driverDei: Int? = null,

        @SerializedName("driver_free_state_update_time_period") private val driverFreeStateUpdateTimePeriod: String? = null,

        @SerializedName("driver_free_state_update_time_period_charging") private val driverFreeStateUpdateTimePeriodCharging: Int? = null,

        @SerializedName("driver_rating") private val driverRating: Float? = null,

        @SerializedName("cooperative_name") private val cooperativeName: String? = null,

        @SerializedName("be_di_cho_popup_count") private val beDiChoPopupCount: Int? = null,

        @SerializedName("be_di_cho_notify_count") private val beDiChoNotifyCount: Int? = null,

        @SerializedName("active_destination_sessions") private val activeDestinationSessions: List<FavorDestinationDTO>? = null,

        @SerializedName("driver_destinations") private val driverDestinations: List<FavorDestinationDTO>? = null,

        @SerializedName("driver_permanent_suspended_status") private val driverBlocked: Int? = null,

        @SerializedName("block_reason") private val driverBlockedReason: String? = null,

        @SerializedName("block_reason_highlight") private val driverBlockReasonHighlight: List<HighlightEntity> = listOf(),

        @SerializedName("allow_online_below_min_balance") private val allowOnlineBelowMinBalance: Boolean? = null,

        @SerializedName("besampling_enable") private val besamplingEnable: Boolean? = null,

        @SerializedName("dob") private val dateOfBirth: String? = null,

        @SerializedName("cake_qr") private val cakeQR: String? = null,

        @SerializedName("cake_qr_phone") private val cakeQRPhone: String? = null,

        @SerializedName("cake_qr_name") private val cakeQRName: String? = null) {

        // Returns the token string exactly as received; a payload without access_token yields
        // null, so callers need to handle a login response that carries no token.
        fun getAccessToken(): String? = accessToken

        // Gson builds this list from the declared generic type, so each element is parsed as a
        // FavorDestinationDTO. An empty JSON array gives an empty list while a missing key gives
        // null, so callers can tell the two cases apart.
        fun getActiveDestinationSessions(): List<FavorDestinationDTO>? = activeDestinationSessions

        fun getAllowOnlineBelowMinBalance(): Boolean? = allowOnlineBelowMinBalance

        fun getAutosAvailable(): Int? = autosAvailable

        fun getAutosEnabled(): Int? = autosEnabled

        fun getBeDiChoNotifyCount(): Int? = beDiChoNotifyCount

        fun getBeDiChoPopupCount(): Int? = beDiChoPopupCount

        fun getBesamplingEnable(): Boolean? = besamplingEnable

        fun getBidIncrementPercent(): Int? = bidIncrementPercent

        // Elements are typed Any, so Gson picks their runtime types from the JSON itself. A string
        // element arrives as String, a number such as 3 arrives as the Double 3.0, and a nested
        // object arrives as a map, so callers must check types before casting.
        fun getBlockAppPackageNameList(): List<Any>? = blockAppPackageNameList

        fun getBlockedAppPackageMessage(): String? = blockedAppPackageMessage

        fun getCakeQR(): String? = cakeQR

        fun getCakeQRName(): String? = cakeQRName

        fun getCakeQRPhone(): String? = cakeQRPhone

        // This and the other Int-typed settings are not mapped to Boolean here; the caller gets
        // the raw number and decides how to read it.
        fun getCanChangeLocation(): Int? = canChangeLocation

        fun getCanSchedule(): Int? = canSchedule

        fun getChristmasIconEnable(): Int? = christmasIconEnable

        fun getCity(): Int? = city

        fun getCommissionSaved(): Int? = commissionSaved

        fun getCompanySigned(): Int? = companySigned

        fun getCooperativeName(): String? = cooperativeName

        fun getCountryCode(): String? = countryCode

        // Gson reads this with its Int adapter, which accepts a whole number such as 150000 or
        // 150000.0 and even the quoted "150000". It throws JsonSyntaxException for a fraction like
        // 1.5 or for a value beyond Int range such as 3000000000, and that error fails parsing of
        // the whole Login object.
        fun getCreditBalance(): Int? = creditBalance

        fun getCurrency(): String? = currency

        fun getCurrencyPrecision(): Int? = currencyPrecision

        fun getCurrencySymbol(): String? = currencySymbol

        fun getCurrentUserStatus(): Int? = currentUserStatus

        // Although declared String, this field also accepts a JSON number, because Gson's String
        // adapter reads the number's text: 1.5 arrives as "1.5". Callers parse it themselves and
        // must cope with text that is not numeric.
        fun getCustomerCancelTimeoutFactor(): String? = customerCancelTimeoutFactor

        fun getCustomerReferralBonus(): Int? = customerReferralBonus

        // The JSON key is dob while the property is dateOfBirth, so renaming the property does not
        // affect parsing, but changing the annotation string changes which key is read. The value
        // stays a raw string; no date parsing happens here.
        fun getDateOfBirth(): String? = dateOfBirth

        fun getDeliveryAvailable(): Int? = deliveryAvailable

        fun getDeliveryEnabled(): Int? = deliveryEnabled

        // The key dft.inapp_topup_enable is matched literally as one top-level key containing a
        // dot, not as a path into a nested dft object; the same holds for dft.van_enable.
        fun getDftInappTopupEnable(): Boolean? = dftInappTopupEnable

        fun getDftVanEnable(): Boolean? = dftVanEnable

        fun getDigitalSignaturePopupStatus(): Int? = digitalSignaturePopupStatus

        fun getDistanceUnit(): String? = distanceUnit

        // Kept as a Double exactly as sent; nothing here multiplies by it or checks it, so a
        // missing factor reaches callers as null and zero passes through unchanged.
        fun getDistanceUnitFactor(): Double? = distanceUnitFactor

        fun getDriverAcceptedStateUpdateTimePeriod(): String? = driverAcceptedStateUpdateTimePeriod

        fun getDriverAppOsrmEnabled(): Int? = driverAppOsrmEnabled

        fun getDriverArrivedDistance(): Int? = driverArrivedDistance

        // This is the only list getter with a non-null type, because the empty default covers a
        // missing block_reason_highlight key. An explicit JSON null is still written into the
        // field by Gson's reflective adapter, so the value returned here can be null at runtime
        // despite the declared type.
        fun getDriverBlockReasonHighlight(): List<HighlightEntity> = driverBlockReasonHighlight

        // This getter reads driver_permanent_suspended_status, and getDriverBlockedReason reads
        // block_reason. The property names differ from the JSON keys, so searching the payload by
        // property name will not find them.
        fun getDriverBlocked(): Int? = driverBlocked

        fun getDriverBlockedReason(): String? = driverBlockedReason

        fun getDriverCancelTimeoutFactor(): String? = driverCancelTimeoutFactor

        fun getDriverDei(): Int? = driverDei

        // Parsed the same way as the active sessions list. The two lists come from separate keys,
        // driver_destinations and active_destination_sessions, and neither is derived from or
        // checked against the other.
        fun getDriverDestinations(): List<FavorDestinationDTO>? = driverDestinations

        fun getDriverFreeStateUpdateTimePeriod(): String? = driverFreeStateUpdateTimePeriod

        fun getDriverFreeStateUpdateTimePeriodCharging(): Int? = driverFreeStateUpdateTimePeriodCharging

        fun getDriverFreeStateUpdateTimePeriodChargingV5(): Int? = driverFreeStateUpdateTimePeriodChargingV5

        fun getDriverGoodReview(): DriverGoodReview? = driverGoodReview

        fun getDriverIncentiveUIConfig(): List<IncentiveEntity>? = driverIncentiveUIConfig

        fun getDriverOfflinePeriod(): Int? = driverOfflinePeriod

        fun getDriverPickupStateUpdateTimePeriod(): String? = driverPickupStateUpdateTimePeriod

        fun getDriverProImageUrl(): String? = driverProImageUrl

        // Gson parses the number as a Float, so a rating sent as 4.85 is stored as the nearest
        // float value. Once widened to Double it reads 4.849999904632568.
        fun getDriverRating(): Float? = driverRating

        fun getDriverStartDistance(): Int? = driverStartDistance

        fun getDriverSupportEmail(): String? = driverSupportEmail

        fun getDriverSupportEmailSubject(): String? = driverSupportEmailSubject

        fun getDriverSupportNumber(): String? = driverSupportNumber

        fun getDriverSuspended(): Int? = driverSuspended

        fun getDriverTrainingId(): Int? = driverTrainingId

        fun getEmailEditableInProfile(): Int? = emailEditableInProfile

        fun getEmailVerificationStatus(): Int? = emailVerificationStatus

        fun getEnableDriverAcademy(): Boolean? = enableDriverAcademy

        fun getEnableDriverIncentiveUiToggle(): Boolean? = enableDriverIncentiveUiToggle

        fun getEnableDriverPin(): Boolean? = enableDriverPin

        fun getEnableDynamicSurgeHeatmap(): Boolean? = enableDynamicSurgeHeatmap

        fun getEnableNewDriverIncentive(): Boolean? = enableNewDriverIncentive

        fun getEnableNewUiDriverTests(): Boolean? = enableNewUiDriverTests

        fun getEnableSuperDriverToggle(): Int? = enableSuperDriverToggle

        fun getEnableSurgeFactorOnHeatmap(): Boolean? = enableSurgeFactorOnHeatmap

        fun getEnableTestOnDriverApp(): Boolean? = enableTestOnDriverApp

        fun getEnableVehicleSets(): Int? = enableVehicleSets

        fun getEndRideCustomText(): String? = endRideCustomText

        fun getEndRideFetchBalanceTimeout(): String? = endRideFetchBalanceTimeout

        fun getFaceImageOriginal(): String? = faceImageOriginal

        fun getFacebookPageId(): String? = facebookPageId

        fun getFacebookPageUrl(): String? = facebookPageUrl

        fun getFareCachingLimit(): Int? = fareCachingLimit

        fun getFatafatAvailable(): Int? = fatafatAvailable

        fun getFatafatEnabled(): Int? = fatafatEnabled

        fun getFetchAllDriverAppFrequency(): String? = fetchAllDriverAppFrequency

        fun getFetchAllDriverAppStatus(): String? = fetchAllDriverAppStatus

        fun getFireballEnabled(): Boolean? = fireballEnabled

        fun getFireballUrl(): String? = fireballUrl

        fun getFlag(): Int? = flag

        fun getFoodOverlayCount(): Int? = foodOverlayCount

        fun getFoodPickupPhotos(): Int? = foodPickupPhotos

        fun getFoodPickupPhotosCount(): Int? = foodPickupPhotosCount

        fun getFoodTryUploadRidePhotoCount(): Int? = foodTryUploadRidePhotoCount

        fun getFptNewContract(): Int? = fptNewContract

        fun getFuguAppType(): Int? = fuguAppType

        fun getGcmIntent(): Int? = gcmIntent

        fun getGender(): String? = gender

        fun getGetCreditsImage(): String? = getCreditsImage

        fun getGetCreditsInfo(): String? = getCreditsInfo

        fun getHeatmapRefreshFrequency(): Long? = heatmapRefreshFrequency

        fun getHighDemandAreaPopup(): String? = highDemandAreaPopup

        fun getHighDemandWebUrl(): String? = highDemandWebUrl

        fun getHomeDispatchEnabled(): Int? = homeDispatchEnabled

        fun getIdentityNo(): String? = identityNo

        fun getLocale(): String? = locale

        fun getMaxAllowedTimeouts(): Int? = maxAllowedTimeouts

        fun getMaxDeliveryFailedPhotosCount(): Int? = maxDeliveryFailedPhotosCount

        fun getMaxDestinationsPerDriver(): Int? = maxDestinationsPerDriver

        fun getMaxFoodEndImages(): Int? = maxFoodEndImages

        fun getMaxWaitingTimeList(): List<MaxWaitingTimeEntity>? = maxWaitingTimeList

        fun getMealsAvailable(): Int? = mealsAvailable

        fun getMealsEnabled(): Int? = mealsEnabled

        fun getMenu(): List<Menu>? = menu

        fun getMenuOptionVisibility(): Int? = menuOptionVisibility

        fun getMeterDispMaxThreshold(): Int? = meterDispMaxThreshold

        fun getMeterDispMinThreshold(): Int? = meterDispMinThreshold

        fun getMinDeliveryFailedPhotosCount(): Int? = minDeliveryFailedPhotosCount

        fun getMinFoodEndImages(): Int? = minFoodEndImages

        fun getMinNumOfDeliveryImage(): Int? = minNumOfDeliveryImage

        fun getMinPickupPhotosCount(): Int? = minPickupPhotosCount

        fun getNavigationType(): Int? = navigationType

        fun getNotificationMessageText(): String? = notificationMessageText

        fun getNotificationTipsText(): String? = notificationTipsText

        fun getNumOfDeliveryImage(): Int? = numOfDeliveryImage

        fun getOfflineUpdateTimePeriod(): Int? = offlineUpdateTimePeriod

        fun getOpsCity(): Int? = opsCity

        fun getOverlayCount(): Int? = overlayCount

        fun getPaytmRechargeEnabled(): Int? = paytmRechargeEnabled

        fun getPenaliseDriverTimeout(): Int? = penaliseDriverTimeout

        fun getPhoneNo(): String? = phoneNo

        fun getPickupPhotos(): Int? = pickupPhotos

        fun getPickupPhotosCount(): Int? = pickupPhotosCount

        fun getPopup(): Any? = popup

        fun getPushUploadCount(): Int? = pushUploadCount

        fun getRedDotMultipleDestinationCount(): Int? = redDotMultipleDestinationCount

        fun getReferralButtonText(): String? = referralButtonText

        fun getReferralCode(): String? = referralCode

        fun getReferralDialogHintText(): String? = referralDialogHintText

        fun getReferralDialogText(): String? = referralDialogText

        fun getReferralImageD2c(): String? = referralImageD2c

        fun getReferralImageD2d(): String? = referralImageD2d

        fun getReferralMessage(): String? = referralMessage

        fun getReferralMessageDriver(): String? = referralMessageDriver

        fun getReferralSmsToCustomer(): String? = referralSmsToCustomer

        fun getRemainingHomeDispatchTrips(): Int? = remainingHomeDispatchTrips

        fun getRemainingPenaltyPeriod(): Int? = remainingPenaltyPeriod

        fun getRentalDurationList(): List<MaxWaitingTimeEntity>? = rentalDurationList

        fun getRingCountFrequency(): String? = ringCountFrequency
}
