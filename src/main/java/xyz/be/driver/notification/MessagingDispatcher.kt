/*
 * Handles incoming message JSON from either source at most once per uuid while it stays cached,
 * then reports receipt to the trackers. A 50-entry LRU cache of handled uuids is locked for the
 * whole call. This means FCM and SSE copies of the same message run MessagingHandler only once
 * while cached. Messages without a uuid are never cached, so every copy of them is handled.
 */
package xyz.be.driver.notification

import android.util.LruCache
import org.json.JSONObject
import xyz.be.common.utils.Log
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackDispatchFlow
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.gatracker.logDispatchMessagingEvent

class MessagingDispatcher(
    private val tracker: AppTracker,
    private val internalTracker: InternalTracker
) {
    // Recently handled messages by uuid, used to skip duplicates
    private val recentMessages = LruCache<String, JSONObject>(50)

    fun onReceiveMessage(source: MessagingSource, jsonMessage: String) {
        // The lock covers the check, the handling and the put, so two threads delivering the same
        // uuid cannot both run the handler.
        synchronized(recentMessages) {
            try {
                val payload = JSONObject(jsonMessage)
                val uuid = payload.optString("uuid", "")
                val receiveTimeMillis = System.currentTimeMillis()
                val sourceInfo =
                    "UUID: $uuid | Source: $source | ReceiveTime: $receiveTimeMillis | Message: $jsonMessage"

                // Example: an FCM copy with uuid abc is handled and cached. An SSE copy that
                // arrives later with abc is only logged as skipped, unless 50 newer uuids have
                // already evicted abc.
                val isMessageProcessed = recentMessages[uuid] != null
                if (isMessageProcessed.not()) {
                    MessagingHandler().handleNotificationData(jsonMessage)
                    if (uuid.isNotEmpty()) {
                        recentMessages.put(uuid, payload)
                    }

                    Log.i(TAG, "[HANDLED] $sourceInfo")
                    internalTracker.trackHomeFlow(info = jsonMessage, level = TrackLevel.DEBUG)
                } else {
                    Log.i(TAG, "[SKIPPED] $sourceInfo")
                }

                // Tracking also runs for skipped duplicates. It needs a uuid and a flag of exactly
                // 0; a missing flag reads as Int.MIN_VALUE, so it never matches.
                val isAutoAcknowledged = uuid.isNotEmpty() && payload.optInt("flag", Int.MIN_VALUE) == 0
                if (isAutoAcknowledged) {
                    tracker.logDispatchMessagingEvent(
                        uuid = uuid,
                        receiveTime = receiveTimeMillis,
                        messageSource = source.toString()
                    )

                    internalTracker.trackDispatchFlow(
                        tripId = uuid,
                        action = "dispatch_message",
                        info = "source: $source, receive_time: $receiveTimeMillis",
                        level = TrackLevel.INFO
                    )
                }
            } catch (e: Exception) {
                // Bad JSON or any exception from the handler ends up here. In that case the uuid
                // was never cached, so a redelivered copy is handled again.
                Log.stacktrace(TAG, "Unable to handle message: ", e)
                internalTracker.trackHomeFlow(
                    info = "Unable to handle message: $jsonMessage, reason: ${e.message}",
                    level = TrackLevel.DEBUG
                )
            }
        }
    }

    companion object {
        private const val TAG = "MessagingDispatcher"
    }
}
