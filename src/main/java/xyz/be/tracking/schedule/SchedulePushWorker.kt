/*
 * WorkManager job that, when scheduled pushing is enabled in preferences, pushes stored events on
 * the tracking dispatcher.
 */
package xyz.be.tracking.schedule

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext
import xyz.be.tracking.BeTrackingInitializer
import xyz.be.tracking.BeTrackingPreferences
import xyz.be.tracking.BeTrackingPusher
import xyz.be.tracking.Logger

class SchedulePushWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Logger.i("SCHEDULE PUSH is on time")

        if (BeTrackingPreferences.isEnableScheduledPush) {
            withContext(BeTrackingInitializer.trackingDispatcher) {
                BeTrackingPusher.tryPushFromStorage(false)
            }
        }

        // Success is returned whether or not a push was attempted, so a disabled setting never
        // causes a retry.
        return Result.success()
    }
}
