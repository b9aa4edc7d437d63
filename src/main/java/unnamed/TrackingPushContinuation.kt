/*
 * Runs pushFromStorage on the given pusher with false and returns its result.
 */
package unnamed

import xyz.be.tracking.BeTrackingPusher

class TrackingPushContinuation {
    suspend fun push(trackingPusher: BeTrackingPusher) = trackingPusher.pushFromStorage(false)
}
