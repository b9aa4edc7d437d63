/*
 * Dialog callback that accepts a dialog and does nothing with it.
 */
package xyz.be.driver.ui.power

import android.app.Dialog

object DialogNoOpAction : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) = Unit
}
