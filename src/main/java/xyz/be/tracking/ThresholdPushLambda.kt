/*
 * Stores every event first, then pushes from storage if threshold push is enabled and
 * tracker.lastEventTime has passed, moving that time 30 seconds ahead.
 */
package xyz.be.tracking

import xyz.be.tracking.data.EventEntity

internal suspend fun ThresholdPushLambda(tracker: BeEventTracker, event: EventEntity) {
    tracker.storage.put(event)

    synchronized(tracker.lock) {
        if (BeTrackingPreferences.isEnableThresholdPush && System.currentTimeMillis() >= tracker.lastEventTime) {
            BeTrackingPusher.tryPushFromStorage(limitCheck = true)
            tracker.lastEventTime = System.currentTimeMillis() + 30000L
        }
    }
}
