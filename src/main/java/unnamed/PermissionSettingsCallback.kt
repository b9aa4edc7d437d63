/*
 * Calls the permission callback with false first, then opens the app's settings screen from the
 * given activity.
 */
package unnamed

import android.app.Activity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import xyz.be.be_call.BeCallPermission

class PermissionSettingsCallback(val permission: BeCallPermission, val activity: Activity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        permission.invokeCallback(false)
        permission.openAppSettings(activity)
    }
}
