package xyz.be.new_core_ui.components.snackbar

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

object BeSnackBar {
    /**
     * @param fragmentManager The fragment manager to handle fragment transactions.
     * @param uiState The UI state for the SnackBar.
     * @param onActionButtonClick Callback for the action button click.
     */
    fun showSnackBar(
        fragmentManager: FragmentManager,
        uiState: SnackBarUiState,
        onActionButtonClick: (() -> Unit)? = null
    ) {
        // Dismiss any existing SnackBarDialog
        val existingDialog = fragmentManager.findFragmentByTag(CustomSnackBarDialog.TAG) as? DialogFragment
        // Only one snackbar shows at a time, because an earlier dialog under the same tag is
        // dismissed first.
        existingDialog?.dismissAllowingStateLoss()

        // Create a new instance of SnackBarDialog
        val dialog = CustomSnackBarDialog().apply {
            this.uiState = uiState
            this.onActionButtonClickListener = onActionButtonClick
        }

        // Show the dialog
        fragmentManager.beginTransaction().apply {
            add(dialog, CustomSnackBarDialog.TAG)
            // The state-loss variants do not throw after onSaveInstanceState, but the dialog may
            // then not be restored.
            commitAllowingStateLoss()
        }
    }
}
