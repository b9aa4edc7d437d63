/*
 * Converts TrackLevel values to BeTrackingLevel one to one. Also adds InternalTracker helpers that
 * send driver events with a fixed name and fixed string keys. The JvmName annotation makes Java
 * callers see these functions on the class BeInternalTrackerKt.
 */
@file:JvmName("BeInternalTrackerKt")

package xyz.be.driver.app

import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.tracking.BeTrackingLevel

fun TrackLevel.toBeTrackingLevel(): BeTrackingLevel {
    // This when is an expression with no else branch, so adding a TrackLevel constant stops
    // compilation until it is mapped here.
    return when (this) {
        TrackLevel.CRITICAL -> BeTrackingLevel.CRITICAL
        TrackLevel.ERROR -> BeTrackingLevel.ERROR
        TrackLevel.WARNING -> BeTrackingLevel.WARNING
        TrackLevel.PERFORMANCE -> BeTrackingLevel.PERFORMANCE
        TrackLevel.TRACE -> BeTrackingLevel.TRACE
        TrackLevel.INFO -> BeTrackingLevel.INFO
        TrackLevel.DEBUG -> BeTrackingLevel.DEBUG
    }
}

/**
 * API errors are always reported at ERROR level, whatever their cause.
 */
fun InternalTracker.trackApiError(url: String, request: String, response: String) {
    this.trackEvent(
        "driver.api_error",
        mapOf(
            "url" to url,
            "request" to request,
            "response" to response,
        ),
        TrackLevel.ERROR,
    )
}

/**
 * Any argument left out is sent as an empty string, so every event carries all four keys. For
 * example, trackDispatchFlow(tripId = "42", level = INFO) sends empty action, info and error
 * values.
 */
fun InternalTracker.trackDispatchFlow(
    tripId: String = "",
    action: String = "",
    info: String = "",
    error: String = "",
    level: TrackLevel,
) {
    this.trackEvent(
        "driver.dispatch_flow",
        mapOf(
            "trip_id" to tripId,
            "action" to action,
            "info" to info,
            "error" to error,
        ),
        level,
    )
}

/**
 * The message argument is stored under the "error" key, not under "message".
 */
fun InternalTracker.trackHomeFlow(
    action: String = "",
    info: String = "",
    message: String = "",
    level: TrackLevel,
) {
    this.trackEvent(
        "driver.home_flow",
        mapOf(
            "action" to action,
            "info" to info,
            "error" to message,
        ),
        level,
    )
}

/**
 * Uses the same four keys as the dispatch flow helper, but under the event name
 * "driver.in_trip_flow".
 */
fun InternalTracker.trackInTripFlow(
    tripId: String = "",
    action: String = "",
    info: String = "",
    error: String = "",
    level: TrackLevel,
) {
    this.trackEvent(
        "driver.in_trip_flow",
        mapOf(
            "trip_id" to tripId,
            "action" to action,
            "info" to info,
            "error" to error,
        ),
        level,
    )
}
