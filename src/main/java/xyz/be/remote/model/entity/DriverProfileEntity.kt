/*
 * Holds a driver's profile as decoded from JSON. Each property is bound to a snake_case key by
 * @SerializedName, so a Kotlin name can be renamed without breaking parsing, but the key string
 * must match the payload exactly. Bank details, contact data, ranks, ride counters, earnings and
 * online hours arrive in one object. The driver_cap_cod object and the vehicle_sets array are
 * parsed into their own entity types.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.login.VehicleSetEntity

/**
 * Every property is nullable, because Gson leaves a field null when its key is absent. The
 * availability and enabled flags arrive as Int? rather than Boolean, so callers must handle null
 * and compare numbers before using them.
 */
data class DriverProfileEntity(
    @SerializedName("bank_account_no")
    val bankAccountNo: String?,
    @SerializedName("bank_location")
    val bankLocation: String?,
    @SerializedName("bank_name")
    val bankName: String?,
    @SerializedName("city_name")
    val cityName: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("delivery_available")
    val deliveryAvailable: Int?,
    @SerializedName("delivery_enabled")
    val deliveryEnabled: Int?,
    @SerializedName("driver_cap_cod")
    val driverCapCod: DriverCapCodEntity?,
    @SerializedName("driver_city_rank")
    val driverCityRank: Int?,
    @SerializedName("driver_earning")
    val driverEarning: Double?,
    @SerializedName("driver_email")
    val driverEmail: String?,
    @SerializedName("driver_id")
    val driverId: Int?,
    @SerializedName("driver_name")
    val driverName: String?,
    @SerializedName("driver_overall_rank")
    val driverOverallRank: Int?,
    @SerializedName("driver_phone")
    val driverPhone: String?,
    @SerializedName("food_available")
    val foodAvailable: Int?,
    @SerializedName("ifsc_code")
    val ifscCode: String?,
    @SerializedName("online_hours")
    val onlineHours: Int?,
    @SerializedName("rides_cancelled")
    val ridesCancelled: Int?,
    @SerializedName("rides_missed")
    val ridesMissed: Int?,
    @SerializedName("rides_taken")
    val ridesTaken: Int?,
    @SerializedName("vehicle_type")
    val vehicleType: Int?,
    @SerializedName("driver_trophy_image")
    val driverTrophyImage: String?,
    @SerializedName("driver_up_url")
    val driverUpUrl: String?,
    @SerializedName("vehicle_sets")
    val vehicleSets: List<VehicleSetEntity>?
): BaseEntity()
