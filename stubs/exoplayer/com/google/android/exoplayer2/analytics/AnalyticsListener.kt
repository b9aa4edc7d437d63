// Stand-in for ExoPlayer's AnalyticsListener (a media player engine): the callbacks the app's glue classes call.
package com.google.android.exoplayer2.analytics

interface AnalyticsListener {
    class EventTime(val realtimeMs: Long)

    fun onDrmKeysRestored(eventTime: EventTime) {}
    fun onDrmKeysRemoved(eventTime: EventTime) {}
    fun onSeekStarted(eventTime: EventTime) {}
}
