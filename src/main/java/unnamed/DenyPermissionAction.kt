/*
 * Callback that passes false to the call permission's callback.
 */
package unnamed

import xyz.be.be_call.BeCallPermission

class DenyPermissionAction(val permission: BeCallPermission) : () -> Unit {
    override fun invoke() {
        permission.invokeCallback(false)
    }
}
