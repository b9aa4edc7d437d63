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
    internal var lastEventTime: Long = 0L
    /**
     * SupervisorJob keeps one failing launch from cancelling the scope and the later events.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    internal val lock = Any()

    internal val storage: EventStorage
        get() = eventStorage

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
                        EventPushLambda(this@run, event)
                    }

                    // For other levels, store and push once the threshold push preference allows
                    else -> scope.launch {
                        ThresholdPushLambda(this@run, event)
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
