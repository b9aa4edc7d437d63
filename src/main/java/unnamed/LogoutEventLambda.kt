/*
 * Singleton that ignores its Unit input and sends a user-logout event.
 */
package unnamed

import xyz.be.common.base.AppEventCenter

object LogoutEventLambda : (Unit) -> Unit {
    override fun invoke(it: Unit) = AppEventCenter.sendUserLogout()
}
