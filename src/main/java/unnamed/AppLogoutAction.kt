/*
 * Adapts the app's user-logout call into a no-argument function value.
 */
package unnamed

import xyz.be.driver.app.App

class AppLogoutAction(private val app: App) : () -> Unit {
    override fun invoke() {
        app.doUserLogout()
    }
}
