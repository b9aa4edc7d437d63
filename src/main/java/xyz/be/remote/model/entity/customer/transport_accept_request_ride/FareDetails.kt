/*
 * Holds one fare record read from JSON by Gson, with each property bound to its snake_case key by
 * @SerializedName rather than by its Kotlin name. Nothing here computes a fare; the values,
 * including the nested MandatoryFareDetails object, are carried as delivered for other code to
 * use.
 */
package xyz.be.remote.model.entity.customer.transport_accept_request_ride

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key absent from the JSON, or sent as null, yields null rather
 * than a parse failure, and callers must check before using a value. Most numbers are declared
 * Int, so a decimal or boolean under those keys makes Gson throw while parsing; only returnFactor
 * accepts fractions, as a Double. Timestamps, startTime, endTime and displayBaseFare stay as raw
 * strings with no date or number parsing. As a data class, its equality, hashCode, copy and
 * toString cover all fields.
 */
data class FareDetails(
    @SerializedName("accept_subsidy_after_threshold")
    val acceptSubsidyAfterThreshold: Int?,
    @SerializedName("accept_subsidy_before_threshold")
    val acceptSubsidyBeforeThreshold: Int?,
    @SerializedName("accept_subsidy_per_km")
    val acceptSubsidyPerKm: Int?,
    @SerializedName("accept_subsidy_per_min")
    val acceptSubsidyPerMin: Int?,
    @SerializedName("accept_subsidy_threshold_distance")
    val acceptSubsidyThresholdDistance: Int?,
    @SerializedName("accept_subsidy_threshold_time")
    val acceptSubsidyThresholdTime: Int?,
    @SerializedName("business_id")
    val businessId: Int?,
    @SerializedName("cancel_threshold_distance")
    val cancelThresholdDistance: Int?,
    @SerializedName("cancel_threshold_time")
    val cancelThresholdTime: Int?,
    @SerializedName("cancellation_charges")
    val cancellationCharges: Int?,
    @SerializedName("city")
    val city: Int?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("display_base_fare")
    val displayBaseFare: String?,
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("fare_fixed")
    val fareFixed: Int?,
    @SerializedName("fare_minimum")
    val fareMinimum: Int?,
    @SerializedName("fare_per_baggage")
    val farePerBaggage: Int?,
    @SerializedName("fare_per_km")
    val farePerKm: Int?,
    @SerializedName("fare_per_km_after_threshold")
    val farePerKmAfterThreshold: Int?,
    @SerializedName("fare_per_km_before_threshold")
    val farePerKmBeforeThreshold: Int?,
    @SerializedName("fare_per_km_threshold_distance")
    val farePerKmThresholdDistance: Int?,
    @SerializedName("fare_per_min")
    val farePerMin: Int?,
    @SerializedName("fare_per_night")
    val farePerNight: Int?,
    @SerializedName("fare_per_time_unit")
    val farePerTimeUnit: Int?,
    @SerializedName("fare_per_waiting_min")
    val farePerWaitingMin: Int?,
    @SerializedName("fare_threshold_distance")
    val fareThresholdDistance: Int?,
    @SerializedName("fare_threshold_time")
    val fareThresholdTime: Int?,
    @SerializedName("fare_threshold_waiting_time")
    val fareThresholdWaitingTime: Int?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("is_applicable")
    val isApplicable: Int?,
    @SerializedName("mandatory_fare_details")
    val mandatoryFareDetails: MandatoryFareDetails?,
    @SerializedName("night_fare_applicable")
    val nightFareApplicable: Int?,
    @SerializedName("operator_id")
    val operatorId: Int?,
    @SerializedName("per_ride_driver_subsidy")
    val perRideDriverSubsidy: Int?,
    @SerializedName("return_factor")
    val returnFactor: Double?,
    @SerializedName("ride_type")
    val rideType: Int?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("tax_percentage")
    val taxPercentage: Int?,
    @SerializedName("time_unit")
    val timeUnit: Int?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("vehicle_type")
    val vehicleType: Int?
)
