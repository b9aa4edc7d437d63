package unnamed

import android.content.Intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import xyz.be.driver.app.GCMHeartBeatRefresher

/** Sends the GCM heartbeat broadcasts once a minute for as long as the scope is active. */
class GcmHeartBeatLoop(
    val refresher: GCMHeartBeatRefresher,
) {
    suspend fun run(scope: CoroutineScope) {
        // The first pair of broadcasts goes out immediately. delay throws on cancellation, so the
        // loop need not wait out the full minute.
        while (scope.isActive) {
            refresher.appContext.sendBroadcast(Intent(GTALK_HEARTBEAT_ACTION))
            refresher.appContext.sendBroadcast(Intent(MCS_HEARTBEAT_ACTION))
            delay(60_000)
        }
    }

    private companion object {
        const val GTALK_HEARTBEAT_ACTION = "com.google.android.intent.action.GTALK_HEARTBEAT"

        const val MCS_HEARTBEAT_ACTION = "com.google.android.intent.action.MCS_HEARTBEAT"
    }
}
