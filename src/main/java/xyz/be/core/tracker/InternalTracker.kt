/*
 * Records named events with string parameters, at DEBUG level unless given another.
 */
package xyz.be.core.tracker

interface InternalTracker {
    fun trackEvent(eventName: String, params: Map<String, String>, level: TrackLevel = TrackLevel.DEBUG)
}
