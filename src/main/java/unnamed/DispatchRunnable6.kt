/*
 * Runs one of several unrelated actions chosen by the integer type, casting target to the class
 * that action expects. Both values are fixed at construction, so an instance performs the same
 * action every time it runs.
 */
package unnamed

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.room.QueryInterceptorDatabase
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import com.google.android.exoplayer2.drm.DefaultDrmSession
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.util.Assertions
import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

class DispatchRunnable6(val target: Any, val type: Int) : Runnable{

    override fun run() {
        // The type must match the class of target, or the cast throws ClassCastException. Any type
        // outside 0 to 6 falls through to the LoadingDialog branch.
        when (type) {
            0 -> ActivityCompat.a(target as Activity)
            1 -> QueryInterceptorDatabase.h(target as QueryInterceptorDatabase)
            2 -> DelayMetCommandHandler.b(target as DelayMetCommandHandler)
            3 -> (target as DefaultDrmSession).release(null)
            4 -> {
                val downloadHelper = target as DownloadHelper
                (Assertions.checkNotNull(downloadHelper.i)).onPrepared(downloadHelper)
            }
            5 -> (target as DashMediaSource).c(false)
            6 -> (target as () -> Unit).invoke()
            else -> LoadingDialog.getInstanceAndShow((target as TakePhotosV2Activity), false)
        }
    }
}
