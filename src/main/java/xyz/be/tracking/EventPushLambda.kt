package xyz.be.tracking

import xyz.be.tracking.data.EventEntity

internal suspend fun EventPushLambda(tracker: BeEventTracker, event: EventEntity) {
    // Stored only when the immediate push fails, for a later retry.
    if (!BeTrackingPusher.tryPushRuntime(event)) { // First try
        tracker.storage.put(event) // Else keep it in storage for a later push.
    } // else, everything is done
}
