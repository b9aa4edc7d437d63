/*
 * Holds one promotion that Gson parses from JSON, with each snake_case key bound to a property
 * through @SerializedName. Every property is nullable, so a missing or null key gives null instead
 * of failing the parse.
 */
package xyz.be.remote.model.entity.customer.transport_accept_request_ride

import com.google.gson.annotations.SerializedName

/**
 * Both geofence ids are typed Any?, so Gson keeps whatever JSON value arrives: a number is read as
 * a Double and text as a String. Readers must check the runtime type before using either id.
 */
data class Promotion(
    @SerializedName("benefit_type")
    val benefitType: Int?,
    @SerializedName("capped_fare")
    val cappedFare: Int?,
    @SerializedName("capped_fare_maximum")
    val cappedFareMaximum: Int?,
    @SerializedName("cashback_maximum")
    val cashbackMaximum: Int?,
    @SerializedName("cashback_percentage")
    val cashbackPercentage: Int?,
    @SerializedName("discount_maximum")
    val discountMaximum: Int?,
    @SerializedName("discount_percentage")
    val discountPercentage: Int?,
    @SerializedName("drop_geofence_id")
    val dropGeofenceId: Any?,
    @SerializedName("fare_id")
    val fareId: Int?,
    @SerializedName("locations_coordinates")
    val locationsCoordinates: String?,
    @SerializedName("minimum_amount")
    val minimumAmount: Int?,
    @SerializedName("minimum_applicable_amount")
    val minimumApplicableAmount: Int?,
    @SerializedName("multi_select_payment_mode")
    val multiSelectPaymentMode: String?,
    @SerializedName("multiple_locations_allowed")
    val multipleLocationsAllowed: Int?,
    @SerializedName("pickup_geofence_id")
    val pickupGeofenceId: Any?,
    @SerializedName("promo_type")
    val promoType: Int?,
    @SerializedName("title")
    val title: String?
)
