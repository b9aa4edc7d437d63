package xyz.be.tracking

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import xyz.be.tracking.data.EventEntity
import xyz.be.tracking.utils.toJsonString

class BeEventTracker private constructor(
    private val sessionId: String,
    private val eventStorage: EventStorage,
    dispatcher: CoroutineDispatcher
) {
    private var lastEventTime: Long = 0L
    /**
     * SupervisorJob keeps one failing launch from cancelling the scope and the later events.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    private val lock = Any()

    companion object {
        // Built on first use, so a track() call made before BeTrackingInitializer.init() throws
        // NotInitializedException, unless its level is filtered out above.
        private val instance by lazy(EventTrackerFactory)

        /**
         * Tracks an event, conditionally queuing or immediately pushing based on the tracking level and preferences.
         *
         * - Events are only recorded if their severity level is less than or equal to the current accepted level.
         * - If the event's level is CRITICAL, the event is pushed immediately.
         * - Otherwise, the event is stored, or pushed when threshold push is enabled in [BeTrackingPreferences]
         *   and the threshold conditions are met.
         *
         * @param eventName The name of the event to track.
         * @param eventExtras Optional map of additional key-value pairs describing the event.
         * @param level The severity level of the event (default is [BeTrackingLevel.DEBUG]).
         */
        fun track(
            eventName: String,
            eventExtras: Map<String, String> = mapOf(),
            level: BeTrackingLevel = BeTrackingLevel.DEBUG
        ) {
            // Check if the event level is accepted
            if (level.value > BeTrackingPreferences.acceptLevel.value) return
            instance.run {
                val extras = eventExtras.toMutableMap().apply {
                    // Replaces any caller-supplied "level" entry; the caller's own map is left
                    // unchanged because of toMutableMap().
                    this["level"] = level.value.toString()
                }
                val event = EventEntity(
                    sessionId = sessionId,
                    userId = BeTrackingCredential.userId,
                    eventTime = System.currentTimeMillis(),
                    eventName = eventName,
                    eventExtras = extras.toJsonString()
                )
                when (level) {
                    // Always push critical events immediately
                    BeTrackingLevel.CRITICAL -> scope.launch {
                        push(event)
                    }

                    // For other levels, check threshold push preference and condition
                    else -> scope.launch {
                        // Two dispatcher threads can run this at once; the lock keeps the count
                        // check, the insert and lastEventTime consistent.
                        synchronized(lock) {
                            // pushThreshold bounds both elapsed milliseconds and stored count:
                            // with 100, push needs 100 ms since the last threshold push and 99
                            // events already stored.
                            if (BeTrackingPreferences.isEnableThresholdPush
                                && System.currentTimeMillis() - lastEventTime >= BeTrackingPreferences.pushThreshold
                                && eventStorage.count() + 1 >= BeTrackingPreferences.pushThreshold
                            ) {
                                // Starts at 0, so the time condition holds for the first check.
                                lastEventTime = System.currentTimeMillis()
                                push(event)
                            } else {
                                eventStorage.insert(event)
                            }
                        }
                    }
                }
            }
        }
    }


    object EventTrackerFactory : () -> BeEventTracker {
        override fun invoke() = BeEventTracker(
            BeTrackingInitializer.getSessionId(),
            BeTrackingInitializer.getEventStorage(),
            BeTrackingInitializer.trackingDispatcher
        )
    }
}
