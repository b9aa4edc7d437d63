package unnamed

import xyz.be.common.base.AppEventCenter

/**
 * Singleton callback that ignores its Unit argument and sends a user-logout event through
 * AppEventCenter.
 */
object LogoutLambda : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        AppEventCenter.sendUserLogout()
    }
}
