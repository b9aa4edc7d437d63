/*
 * Wraps one dialog with its state, content and callbacks into a composable function object, so it
 * can be passed around as a plain lambda and drawn later.
 */
package unnamed

import androidx.compose.runtime.Composable
import xyz.be.new_core_ui.components.dialog.BeDialog
import xyz.be.new_core_ui.components.dialog.DialogContent
import xyz.be.new_core_ui.components.dialog.DialogUiState

class BeDialogComposable(
    private val dialog: BeDialog,
    private val state: DialogUiState,
    private val content: @Composable () -> Unit,
    private val onDismissRequest: (BeDialog) -> Unit,
    private val onClose: (BeDialog) -> Unit,
    private val onDone: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Hands every stored value, unchanged and in constructor order, to DialogContent.
        DialogContent(
            dialog,
            state,
            content,
            onDismissRequest,
            onClose,
            onDone
        )
    }
}
