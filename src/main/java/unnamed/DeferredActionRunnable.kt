package unnamed

import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.ui.takephoto.TakePhotosActivity

/**
 * One runnable served several posted actions, picked by actionId; only the take-photos screen's is
 * built here (actions 0 to 4 served ComponentActivity, RippleHostView, ContentLoadingProgressBar,
 * Room's AutoCloser and ExoPlayer's analytics collector, internals the app does not hold).
 */
class DeferredActionRunnable(
    val target: Any,
    val actionId: Int,
) : Runnable {
    // Runs the deferred action selected by actionId on the given target.
    override fun run() {
        when (actionId) {
            else -> (target as TakePhotosActivity).loadingDialog =
                LoadingDialog.getInstanceAndShow(target, false)
        }
    }
}
