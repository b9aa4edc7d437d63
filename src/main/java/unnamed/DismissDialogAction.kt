/*
 * Closes the given dialog through dismissAllowingStateLoss each time it is invoked.
 */
package unnamed

import xyz.be.new_core_ui.components.dialog.BeDialog

class DismissDialogAction(private val dialog: BeDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
