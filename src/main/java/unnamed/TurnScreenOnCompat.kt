package unnamed

import android.app.Activity
import androidx.annotation.RequiresApi

@RequiresApi(27)
object TurnScreenOnCompat {
    /** The screen turns on when the activity comes up. */
    fun enable(activity: Activity) {
        activity.setTurnScreenOn(true)
    }
}
