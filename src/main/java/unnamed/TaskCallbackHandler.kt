package unnamed

import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import java.util.Date

import xyz.be.driver.ui.MainActivity

/**
 * One class serves three unrelated callback roles, and each role casts the two constructor values
 * to the types it needs. As a completion listener it launches the in-app review flow. As a
 * continuation it records the remote config fetch outcome. As a schedule callback it forwards to
 * the Crashlytics report sender. The casts run only when a role's method is called, so pairing the
 * wrong owner and payload with a role fails with a ClassCastException at that point.
 */
internal class TaskCallbackHandler(private val owner: Any, private val payload: Any) : TransportScheduleCallback, Continuation<Any, Any>,
    OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        val activity = owner as MainActivity
        val manager = payload as ReviewManager
        // A review is launched only when the request succeeded and returned non-null info;
        // otherwise nothing happens.
        if (task.isSuccessful) {
            val info = task.result as ReviewInfo?
            if (info != null) {
                // The timestamp is saved before the flow is launched, so it is recorded however
                // the flow ends.
                activity.commonSharedPref.setInAppReviewTimeStamp(System.currentTimeMillis())
                val flow =
                    manager.launchReviewFlow(activity, info)
                flow.addOnCompleteListener(MediaMetadataCreator())
            }
        }
    }
    override fun then(task: Task<Any>): Any {
        val fetchHandler = owner as ConfigFetchHandler
        val fetchTime = payload as Date
        if (task.isSuccessful) {
            val metadataClient = fetchHandler.h
            // Both preference edits are applied together inside the synchronized block, so they
            // are written as one change.
            synchronized(metadataClient.b) { metadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.time).apply() }
        } else {
            val error = task.exception
            // A failed task that carries no exception changes nothing.
            if (error != null) {
                if (error is FirebaseRemoteConfigFetchThrottledException) {
                    fetchHandler.h.d()
                }
                else {
                    fetchHandler.h.c()
                }
            }
        }
        // The same task is returned unchanged, so later continuations see its original outcome.
        return task
    }
    override fun onSchedule(exception: Exception?) {
        DataTransportCrashlyticsReportSender.b(owner as TaskCompletionSource<CrashlyticsReportWithSessionId>, payload as CrashlyticsReportWithSessionId, exception)
    }
}
