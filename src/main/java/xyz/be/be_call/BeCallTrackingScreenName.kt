/*
 * Screen name values for tracking; each constant's name is sent as the string.
 */
package xyz.be.be_call

enum class BeCallTrackingScreenName {
    trip_detail,
    chat,
    ride_incoming_free_call,
    pad_incoming_free_call,
    free_call_trip_outgoing,
    free_call_trip_incoming,
    free_call_center_outgoing
}
