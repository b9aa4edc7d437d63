/*
 * Passes internal tracking events to BeEventTracker, converting the level through
 * toBeTrackingLevel on each call.
 */
package xyz.be.driver.app

import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.tracking.BeEventTracker

class BeInternalTracker : InternalTracker {
    override fun trackEvent(
        eventName: String,
        params: Map<String, String>,
        level: TrackLevel,
    ) {
        BeEventTracker.track(eventName, params, level.toBeTrackingLevel())
    }
}
