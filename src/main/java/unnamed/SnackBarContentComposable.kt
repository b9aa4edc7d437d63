package unnamed

import androidx.compose.runtime.Composable
import xyz.be.new_core_ui.components.snackbar.CustomSnackBarDialog
import xyz.be.new_core_ui.components.snackbar.SnackBarContent

/**
 * Renders a custom snack bar dialog's state. Dismissal is routed through DismissSnackBarAction,
 * and the action button uses the dialog's own listener.
 */
@Composable
fun SnackBarContentComposable(customSnackBar: CustomSnackBarDialog) {
    SnackBarContent(
        state = customSnackBar.uiState,
        onDismiss = DismissSnackBarAction(customSnackBar),
        onAction = customSnackBar.onActionButtonClickListener
    )
}
