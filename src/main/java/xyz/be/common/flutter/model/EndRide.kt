/*
 * Groups ride-ending values (distances, times, coordinates, tip and wait) into one immutable
 * record with generated equals, hashCode and copy.
 */
package xyz.be.common.flutter.model

/**
 * Every property is nullable with no default, so each must be passed explicitly, even as null;
 * coordinates are strings, while distances and times are doubles.
 */
data class EndRide(
    val business_id: Int?,
    val customer_id: Int?,
    val distance_travelled: Double?,
    val distance_travelled_log: Double?,
    val flag_distance_travelled: Int?,
    val is_cached: Int?,
    val last_accurate_latitude: String?,
    val last_accurate_longitude: String?,
    val latitude: String?,
    val longitude: String?,
    val reference_id: Int?,
    val ride_distance_using_haversine: Double?,
    val ride_time: Double?,
    val ride_time_seconds: Double?,
    val ride_time_seconds_db: Double?,
    val tip_amount: Double?,
    val wait_time: Double?,
    val wait_time_seconds: Double?,
    val ride_type: Int?,
    val end_ride_required: Int?,
)
