/*
 * Singleton function that calls the dialog's dismissIfExist and ignores its Unit argument.
 */
package unnamed

import xyz.be.driver.ui.endride.SwitchToCashDialog

object SwitchToCashDismissAction : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        SwitchToCashDialog.dismissIfExist()
    }
}
