/*
 * Holds one promotion record decoded from JSON by Moshi, with each property bound to its
 * snake_case key through a field-level Json annotation. Every property is nullable, so any value
 * may be null after decoding.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.squareup.moshi.Json

/**
 * The two geofence ids are typed Any?, so whatever JSON value arrives is kept in Moshi's generic
 * form and callers must check its runtime type before using it; multipleLocationsAllowed is an
 * Int, not a Boolean.
 */
data class Promotion(
    @field:Json(name = "benefit_type")
    val benefitType: Int?,
    @field:Json(name = "capped_fare")
    val cappedFare: Int?,
    @field:Json(name = "capped_fare_maximum")
    val cappedFareMaximum: Int?,
    @field:Json(name = "cashback_maximum")
    val cashbackMaximum: Int?,
    @field:Json(name = "cashback_percentage")
    val cashbackPercentage: Int?,
    @field:Json(name = "discount_maximum")
    val discountMaximum: Int?,
    @field:Json(name = "discount_percentage")
    val discountPercentage: Int?,
    @field:Json(name = "drop_geofence_id")
    val dropGeofenceId: Any?,
    @field:Json(name = "fare_id")
    val fareId: Int?,
    @field:Json(name = "locations_coordinates")
    val locationsCoordinates: String?,
    @field:Json(name = "minimum_amount")
    val minimumAmount: Int?,
    @field:Json(name = "minimum_applicable_amount")
    val minimumApplicableAmount: Int?,
    @field:Json(name = "multi_select_payment_mode")
    val multiSelectPaymentMode: String?,
    @field:Json(name = "multiple_locations_allowed")
    val multipleLocationsAllowed: Int?,
    @field:Json(name = "pickup_geofence_id")
    val pickupGeofenceId: Any?,
    @field:Json(name = "promo_type")
    val promoType: Int?,
    @field:Json(name = "title")
    val title: String?
)
