/*
 * Collects string constants: a session id key, an action key, and event names for call start and
 * end, call center end and rating, user accept or decline, normal call shown, busy, and ringtone
 * stop.
 */
package xyz.be.be_call

object BeCallConstants {
    const val KEY_SESSION_ID = "session_id"

    const val KEY_ACTION = "action"
    const val KEY_ON_TRACKING = "onTracking"
    const val KEY_ON_CALL_STARTED = "onCallStarted"
    const val KEY_ON_CALL_ENDED = "onCallEnded"
    const val KEY_ON_CALL_CENTER_ENDED = "onCallCenterEnded"
    const val KEY_ON_CALL_CENTER_ENDED_RATING = "onCallCenterEndedRating"
    const val KEY_ON_USER_ACCEPT_CALL = "onUserAcceptCall"
    const val KEY_ON_USER_DECLINE_CALL = "onUserDeclineCall"
    const val KEY_ON_SHOWED_NORMAL_CALL = "onShowedNormalCall"
    const val KEY_ON_BUSY = "onBusy"
    const val KEY_ON_STOP_RINGTONE = "onStopRingtone"
}
