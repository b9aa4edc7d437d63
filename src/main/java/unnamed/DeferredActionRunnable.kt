package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.material.ripple.RippleHostView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.room.AutoCloser
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.ui.takephoto.TakePhotosActivity

/**
 * One runnable serves several posted actions: actionId picks the branch, and target must have the
 * type that branch casts to, or run throws ClassCastException.
 */
class DeferredActionRunnable(
    val target: Any,
    val actionId: Int,
) : Runnable {
    // Runs the deferred action selected by actionId on the given target.
    override fun run() {
        // Any actionId outside 0 to 4 takes the else branch, so target must then be a
        // TakePhotosActivity.
        when (actionId) {
            0 -> (target as ComponentActivity).invalidateMenu()
            1 -> RippleHostView.a(target as RippleHostView)
            2 -> ContentLoadingProgressBar.b(target as ContentLoadingProgressBar)
            3 -> AutoCloser.a(target as AutoCloser)
            4 -> {
                val collector = target as DefaultAnalyticsCollector
                // The event time is read once and used both to send the event and inside it, so
                // the two always match.
                val time = collector.generateCurrentPlayerMediaPeriodEventTime()
                collector.sendEvent(time, 1028, EventTimeListenerEvent(time, 2))
                collector.f.release()
            }
            else -> (target as TakePhotosActivity).loadingDialog =
                LoadingDialog.getInstanceAndShow(target, false)
        }
    }
}
