package unnamed

import android.app.Activity
import androidx.annotation.RequiresApi

@RequiresApi(27)
object ShowWhenLockedCompat {
    /** The activity shows over the lock screen. */
    fun enable(activity: Activity) {
        activity.setShowWhenLocked(true)
    }
}
