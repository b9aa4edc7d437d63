/*
 * Analytics event names; the constant names are sent verbatim as event keys.
 */
package xyz.be.be_call

enum class BeCallTrackingEventName {
    ride_free_call_trip_detail,
    customer_normal_call,
    driver_normal_call,
    select,
    ride_free_call_in_chat
}
