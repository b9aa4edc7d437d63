/*
 * Holds the settings and account values returned by a login call, filled in by Gson from a JSON
 * object. Each constructor property is bound to its JSON key through @SerializedName, so the
 * Kotlin name may differ from the key, as fptNewContract does from enable_fpt_e_contract. Every
 * property is nullable. When Gson builds a class with no no-argument constructor, it skips the
 * Kotlin constructor, and keys absent from the response are simply left null. Keys that contain a
 * dot, such as dft.van_enable, are matched as one flat key and not as a nested object.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode, toString and copy use every constructor property, so two
 * logins are equal only when all of these fields match. All of them are private vals, so code
 * outside this class cannot read them directly. The JSON types must fit the declared Kotlin types.
 * Numeric fields fail to parse if the server sends, for example, a decimal into an Int. Gson's
 * String adapter accepts a JSON number for the String-typed time periods. Elements of
 * blockAppPackageNameList, typed Any?, come back as Gson's default object types, for instance
 * Double for numbers and String for text.
 */
data class Login(
    @SerializedName("access_token")
    private val accessToken: String?,
    @SerializedName("autos_available")
    private val autosAvailable: Int?,
    @SerializedName("enable_fpt_e_contract")
    private val fptNewContract: Int?,
    @SerializedName("autos_enabled")
    private val autosEnabled: Int?,
    @SerializedName("bid_increment_percent")
    private val bidIncrementPercent: Int?,
    @SerializedName("block_app_package_name_list")
    private val blockAppPackageNameList: List<Any?>?,
    @SerializedName("blocked_app_package_message")
    private val blockedAppPackageMessage: String?,
    @SerializedName("can_change_location")
    private val canChangeLocation: Int?,
    @SerializedName("can_schedule")
    private val canSchedule: Int?,
    @SerializedName("christmas_icon_enable")
    private val christmasIconEnable: Int?,
    @SerializedName("city")
    private val city: Int?,
    @SerializedName("commission_saved")
    private val commissionSaved: Int?,
    @SerializedName("company_signed")
    private val companySigned: Int?,
    @SerializedName("country_code")
    private val countryCode: String?,
    @SerializedName("credit_balance")
    private val creditBalance: Int?,
    @SerializedName("currency")
    private val currency: String?,
    @SerializedName("currency_precision")
    private val currencyPrecision: Int?,
    @SerializedName("currency_symbol")
    private val currencySymbol: String?,
    @SerializedName("current_user_status")
    private val currentUserStatus: Int?,
    @SerializedName("customer_cancel_timeout_factor")
    private val customerCancelTimeoutFactor: String?,
    @SerializedName("customer_referral_bonus")
    private val customerReferralBonus: Int?,
    @SerializedName("delivery_available")
    private val deliveryAvailable: Int?,
    @SerializedName("delivery_enabled")
    private val deliveryEnabled: Int?,
    @SerializedName("dft.inapp_topup_enable")
    private val dftInappTopupEnable: Boolean?,
    @SerializedName("dft.van_enable")
    private val dftVanEnable: Boolean?,
    @SerializedName("digital_signature_popup_status")
    private val digitalSignaturePopupStatus: Int?,
    @SerializedName("distance_unit")
    private val distanceUnit: String?,
    @SerializedName("distance_unit_factor")
    private val distanceUnitFactor: Double?,
    @SerializedName("driver_accepted_state_update_time_period")
    private val driverAcceptedStateUpdateTimePeriod: String?,
    @SerializedName("driver_app_osrm_enabled")
    private val driverAppOsrmEnabled: Int?,
    @SerializedName("driver_arrived_distance")
    private val driverArrivedDistance: Int?,
    @SerializedName("driver_cancel_timeout_factor")
    private val driverCancelTimeoutFactor: String?,
    @SerializedName("driver_dei")
    private val driverDei: Int?,
    @SerializedName("driver_free_state_update_time_period")
    private val driverFreeStateUpdateTimePeriod: String?,
    @SerializedName("driver_free_state_update_time_period_charging")
    private val driverFreeStateUpdateTimePeriodCharging: Int?,
    @SerializedName("driver_free_state_update_time_period_charging_v5")
    private val driverFreeStateUpdateTimePeriodChargingV5: Int?,
    @SerializedName("driver_offline_period")
    private val driverOfflinePeriod: Int?,
    @SerializedName("driver_pickup_state_update_time_period")
    private val driverPickupStateUpdateTimePeriod: String?,
    @SerializedName("driver_rating")
    private val driverRating: Float?,
    @SerializedName("driver_start_distance")
    private val driverStartDistance: Int?,
    @SerializedName("driver_support_email")
    private val driverSupportEmail: String?,
    @SerializedName("driver_support_email_subject")
    private val driverSupportEmailSubject: String?,
    @SerializedName("driver_support_number")
    private val driverSupportNumber: String?,
    @SerializedName("driver_training_id")
    private val driverTrainingId: Int?,
    @SerializedName("email_editable_in_profile")
    private val emailEditableInProfile: Int?,
    @SerializedName("email_verification_status")
    private val emailVerificationStatus: Int?,
    @SerializedName("enable_super_driver_toggle")
    private val enableSuperDriverToggle: Int?,
    @SerializedName("enable_vehicle_sets")
    private val enableVehicleSets: Int?)
