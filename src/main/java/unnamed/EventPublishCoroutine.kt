/*
 * Hands one event to the listener and logs any Exception it throws rather than letting it reach
 * the calling coroutine.
 */
package unnamed

import xyz.be.common.base.EventListener
import xyz.be.common.utils.Log

class EventPublishCoroutine(
    private val listener: EventListener<Any>,
    private val event: Any,
) {
    suspend fun publish() {
        try {
            listener.onEvent(event)
        } catch (ex: Exception) {
            Log.stacktrace("NotificationReceiver", "Failed to publish event", ex)
        }
    }
}
