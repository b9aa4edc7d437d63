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
        endRideCustomText: String?,
        endRideFetchBalanceTimeout: String?,
        facebookPageId: String?,
        facebookPageUrl: String?,
        fareCachingLimit: Int?,
        fatafatAvailable: Int?,
        fatafatEnabled: Int?,
        fetchAllDriverAppFrequency: String?,
        fetchAllDriverAppStatus: String?,
        flag: Int?,
        fuguAppType: Int?,
        gcmIntent: Int?,
        getCreditsImage: String?,
        getCreditsInfo: String?,
        heatmapRefreshFrequency: Long?,
        highDemandAreaPopup: String?,
        highDemandWebUrl: String?,
        isCaptiveDriver: Int?,
        isShowIncentive: Int?,
        isStripeEnabled: Int?,
        locale: String?,
        maxAllowedTimeouts: Int?,
        maxWaitingTimeList: List<MaxWaitingTimeEntity>?,
        rentalDurationList: List<MaxWaitingTimeEntity>?,
        mealsAvailable: Int?,
        mealsEnabled: Int?,
        menu: List<Menu>?,
        menuOptionVisibility: Int?,
        meterDispMaxThreshold: Int?,
        meterDispMinThreshold: Int?,
        navigationType: Int?,
        notificationMessageText: String?,
        notificationTipsText: String?,
        offlineUpdateTimePeriod: Int?,
        opsCity: Int?,
        paytmRechargeEnabled: Int?,
        penaliseDriverTimeout: Int?,
        phoneNo: String?,
        popup: Any?,
        pushUploadCount: Int?,
        redDotMultipleDestinationCount: Int?,
        referralButtonText: String?,
        referralCode: String?,
        referralDialogHintText: String?,
        referralDialogText: String?,
        referralImageD2c: String?,
        referralImageD2d: String?,
        referralMessage: String?,
        referralMessageDriver: String?,
        referralSmsToCustomer: String?,
        remainingPenaltyPeriod: Int?,
        ringCountFrequency: String?,
        schedulingLimit: Int?,
        selfAuditButtonStatus: Int?,
        selfAuditPopupMessage: String?,
        selfAuditPopupStatus: Int?,
        sendCreditsEnabled: Int?,
        setDestinationOptionEnabled: Int?,
        setDigitalSignaturePopupString: String?,
        setDriverTutorialStatus: Int?,
        showAbout: String?,
        showCallUsMenu: Int?,
        showDriverRating: Int?,
        showInAppCallUs: Int?,
        showInvoiceDetails: Int?,
        showNotificationTips: String?,
        showRateCardInMenu: Int?,
        showSupportInMenu: Int?,
        showSupportInResources: Int?,
        signed: Any?,
        startNavigationAccept: String?,
        startNavigationStart: String?,
        startRideAlertRadius: String?,
        startRideAlertRadiusFinal: Int?,
        stripeCardsEnabled: Int?,
        stripeRedirectUri: String?,
        superDriverEnabled: Int?,
        timeoutCounterBuffer: String?,
        timeoutMessage: String?,
        timeoutPenaltyPeriod: Int?,
        timeoutRelief: String?,
        timeoutTtl: String?,
        updateLocationOffline: Int?,
        uploadDocumentDaysLeft: String?,
        uploadDocumentMessage: String?,
        enableTestOnDriverApp: Boolean?,
        userEmail: String?,
        userId: Int?,
        userIdentifier: String?,
        userImage: String?,
        userName: String?,
        usernameEditableInProfile: Int?,
        vehicleNo: String?,
        cooperativeName: String?,
        vehicleSets: List<VehicleSetEntity>?,
        vehicleType: Int?,
        vehicleYear: String?,
        enableDynamicSurgeHeatmap: Boolean?,
        isProDriver: Boolean?,
        beDiChoPopupCount: Int?,
        beDiChoNotifyCount: Int?,
        numOfDeliveryImage: Int?,
        minNumOfDeliveryImage: Int?,
        pickupPhotosCount: Int?,
        minPickupPhotosCount: Int?,
        maxDeliveryFailedPhotosCount: Int?,
        minDeliveryFailedPhotosCount: Int?,
        pickupPhotos: Int?,
        foodOverlayCount: Int?,
        foodPickupPhotosCount: Int?,
        foodPickupPhotos: Int?,
        foodTryUploadRidePhotoCount: Int?,
        minFoodEndImages: Int?,
        maxFoodEndImages: Int?,
        overlayCount: Int?,
        tryUploadRidePhotoCount: Int?,
        driverProImageUrl: String?,
        homeDispatchEnabled: Int?,
        activeDestinationSessions: List<FavorDestinationDTO>?,
        driverDestinations: List<FavorDestinationDTO>?,
        maxDestinationsPerDriver: Int?,
        successfulHomeDispatchTrips: Int?,
        remainingHomeDispatchTrips: Int?,
        scheduledBookingEnabled: Boolean?,
        driverSuspended: Int?,
        driverBlocked: Int?,
        driverBlockedReason: String?,
        driverBlockReasonHighlight: List<HighlightEntity>,
        driverGoodReview: DriverGoodReview?,
        faceImageOriginal: String?,
        enableDriverPin: Boolean?,
        allowOnlineBelowMinBalance: Boolean?,
        besamplingEnable: Boolean?,
        enableNewDriverIncentive: Boolean?,
        enableDriverIncentiveUiToggle: Boolean?,
        enableNewUiDriverTests: Boolean?,
        enableDriverAcademy: Boolean?,
        identityNo: String?,
        dateOfBirth: String?,
        gender: String?,
        showBalanceValueEnabled: Int?,
        cakeQR: String?,
        cakeQRPhone: String?,
        cakeQRName: String?,
        driverIncentiveUIConfig: List<IncentiveEntity>?,
        enableSurgeFactorOnHeatmap: Boolean?,
        fireballEnabled: Boolean?,
        fireballUrl: String?
) {

}
