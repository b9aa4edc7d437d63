/*
 * Holds a customer's ride details as one immutable value, nesting pool fare, stop points and rider
 * data in their own types.
 */
package xyz.be.model.contract

/**
 * All 24 properties are nullable without defaults, so callers pass each explicitly, possibly as
 * null, and readers must null-check.
 */
data class CustomerInformationContract(
    val address: String?,
    val befar: RoundBeFarDTO?,
    val currency: String?,
    val drop_address: String?,
    val is_befar: Int?,
    val phone_no: String?,
    val pickup_datetime: String?,
    val service_type_name: String?,
    val service_type_request: Int?,
    val user_name: String?,
    val drop_location_address_name: String?,
    val engagement_id: Int?,
    val pickup_location_address_name: String?,
    val preferred_payment_mode: Int?,
    val ride_type: Int?,
    val status: Int?,
    val total_tip_amount: Int?,
    val pretip_amount: Int?,
    val rental_duration: Long?,
    val pool_fare: PoolFare?,
    val stop_points: List<StopPoint>?,
    val rider: Rider?,
    val dob: String?,
    val user_home_address: String?
)
