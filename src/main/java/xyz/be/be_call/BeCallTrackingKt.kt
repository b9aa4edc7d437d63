/*
 * Maps a free-call session to a tracking screen name. Call-trip sessions split by direction into
 * incoming or outgoing, and every other module reports the call-center outgoing screen.
 */
@file:JvmName("BeCallTrackingKt")

package xyz.be.be_call

fun FreeCallSession.getScreenName(): String {
    val isCallTrip = module == BeCallModule.CALL_TRIP.value
    return if (isCallTrip) {
        // free_call_trip_outgoing/free_call_trip_incoming
        if (isIncoming) {
            BeCallTrackingScreenName.free_call_trip_incoming.name
        } else {
            BeCallTrackingScreenName.free_call_trip_outgoing.name
        }
    } else {
        // free_call_center_outgoing
        BeCallTrackingScreenName.free_call_center_outgoing.name
    }
}
