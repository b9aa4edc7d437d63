/*
 * Callback that dismisses the snack bar dialog, even after its host's state was saved.
 */
package unnamed

import xyz.be.new_core_ui.components.snackbar.CustomSnackBarDialog

class DismissSnackBarAction(
    private val dialog: CustomSnackBarDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
