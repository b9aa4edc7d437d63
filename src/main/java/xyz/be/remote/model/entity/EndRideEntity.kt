/*
 * Holds a finished-ride reply that Gson maps field by field through each @SerializedName key.
 * Every property is nullable, so callers must handle null for any key missing from the reply.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * The amounts mix types. fare, fare_original, to_pay and toll_charge parse as Int, while
 * driver_ride_earning stays a String. is_pooled and paid_using_wallet arrive as Int, unlike the
 * Boolean is_first_ride.
 */
data class EndRideEntity(
    @SerializedName("city") val city: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("discount") val discount: Int?,
    @SerializedName("distance") val distance: Double?,
    @SerializedName("distance_travelled") val distanceTravelled: Double?,
    @SerializedName("distance_unit") val distanceUnit: String?,
    @SerializedName("driver_ride_date") val driverRideDate: String?,
    @SerializedName("driver_ride_earning") val driverRideEarning: String?,
    @SerializedName("drop_address") val dropAddress: String?,
    @SerializedName("fare") val fare: Int?,
    @SerializedName("fare_original") val fareOriginal: Int?,
    @SerializedName("is_first_ride") val isFirstRide: Boolean?,
    @SerializedName("is_pooled") val isPooled: Int?,
    @SerializedName("paid_using_wallet") val paidUsingWallet: Int?,
    @SerializedName("payment_mode") val paymentMode: Int?,
    @SerializedName("pickup_address") val pickupAddress: String?,
    @SerializedName("preferred_payment_mode") val preferredPaymentMode: Int?,
    @SerializedName("ride_time") val rideTime: Int?,
    @SerializedName("rider_id") val riderId: Int?,
    @SerializedName("to_pay") val toPay: Int?,
    @SerializedName("toll_charge") val tollCharge: Int?,
    @SerializedName("vehicle_type") val vehicleType: Int?,
    @SerializedName("wait_time") val waitTime: Int?
) : BaseEntity()
