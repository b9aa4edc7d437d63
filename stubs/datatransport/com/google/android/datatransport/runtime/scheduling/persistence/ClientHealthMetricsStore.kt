// Stand-in for Firebase's transport runtime (datatransport; needs Google Play services): the store of dropped-event counts.
package com.google.android.datatransport.runtime.scheduling.persistence

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

class ClientHealthMetricsStore {
    private val dropped = mutableMapOf<Pair<String, LogEventDropped.Reason>, Long>()

    fun recordLogEventDropped(eventsDroppedCount: Long, reason: LogEventDropped.Reason, logSource: String) {
        synchronized(dropped) {
            dropped[logSource to reason] = (dropped[logSource to reason] ?: 0L) + eventsDroppedCount
        }
    }
}
