/*
 * One object serves two unrelated callbacks: as a database function it asks whether a transport
 * context still has events, and as a listener event it passes a video size change on to an
 * analytics listener.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize

// The two captured values mean different things depending on which interface method is called.
class EventStoreVideoSizeCallback(
    private val target: Any?,
    private val argument: Any?,
) : SQLiteEventStore.a_2<SQLiteDatabase, Boolean>, ListenerSet.Event<AnalyticsListener> {
    // Tells whether any event is still stored for the transport context.
    override fun apply(database: SQLiteDatabase): Boolean {
        val store = target as SQLiteEventStore
        val transportContext = argument as TransportContext
        // A context with no stored id cannot have events, so the answer is false without running a
        // query.
        val contextId = SQLiteEventStore.b(database, transportContext) ?: return false
        val cursor = store.a().rawQuery(
            "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
            arrayOf(contextId.toString()),
        )
        try {
            // LIMIT 1 stops at the first match, so moveToNext is true exactly when at least one
            // event row exists.
            return cursor.moveToNext()
        } finally {
            cursor.close()
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        val eventTime = target as AnalyticsListener.EventTime
        val videoSize = argument as VideoSize
        listener.onVideoSizeChanged(eventTime, videoSize)
        // Both the VideoSize overload and the four-field overload are called, so a listener that
        // overrides either one receives the change.
        listener.onVideoSizeChanged(
            eventTime,
            videoSize.width,
            videoSize.height,
            videoSize.unappliedRotationDegrees,
            videoSize.pixelWidthHeightRatio,
        )
    }
}
