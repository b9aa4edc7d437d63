/*
 * Starts one app-wide GcmHeartBeatLoop coroutine, created on the first init call and kept in the
 * companion.
 */
package xyz.be.driver.app

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.GcmHeartBeatLoop
import xyz.be.common.AppDispatchers

class GCMHeartBeatRefresher(
    val appContext: Context
) {
    companion object {
        var instance: GCMHeartBeatRefresher? = null

        fun init(appContext: Context) {
            // Later init calls return here, so only the first context is kept.
            if (instance != null) return
            instance = GCMHeartBeatRefresher(appContext)
            instance?.startHeartBeatRefreshing()
        }
    }


    /**
     * Runs on the main dispatcher; SupervisorJob keeps a failed child from cancelling the scope.
     */
    private val scope: CoroutineScope = CoroutineScope(
        AppDispatchers.MAIN +
                SupervisorJob()
    )

    private var refreshJob: Job? = null

    private fun startHeartBeatRefreshing() {
        // refreshJob stops a second loop from being launched.
        if (refreshJob == null) {
            refreshJob = scope.launch {
                GcmHeartBeatLoop(this@GCMHeartBeatRefresher).run(this)
            }
        }
    }
}
