/*
 * Runnable that picks one of several actions by kind and applies it to target, which must have the
 * type that kind expects, or the cast throws ClassCastException.
 */
package unnamed

import androidx.lifecycle.ComputableLiveData
import androidx.room.QueryInterceptorStatement
import androidx.work.impl.workers.ConstraintTrackingWorker
import io.flutter.plugin.platform.PlatformViewsController
import xyz.be.driver.ui.MainActivity

class RunnableDispatcher(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ComputableLiveData.b(target as ComputableLiveData)
            1 -> QueryInterceptorStatement.b(target as QueryInterceptorStatement)
            2 -> ConstraintTrackingWorker.b(target as ConstraintTrackingWorker)
            3 -> PlatformViewsController.a(target as PlatformViewsController)
            else -> {
                val activity = target as MainActivity
                activity.ringHelper.value.playRing(activity)
            }
        }
    }
}
