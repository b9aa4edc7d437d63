/*
 * Wraps the shared SheetContent composable in an object, so a prepared sheet, its state, its body
 * and its callbacks can be rendered later by calling the object like a function.
 */
package unnamed

import androidx.compose.runtime.Composable
import xyz.be.new_core_ui.components.bottom_sheet.BeBottomSheet
import xyz.be.new_core_ui.components.bottom_sheet.BottomSheetUiState
import xyz.be.new_core_ui.components.bottom_sheet.SheetContent

class BottomSheetContent(
    private val sheet: BeBottomSheet,
    private val state: BottomSheetUiState,
    private val content: @Composable () -> Unit,
    private val onDismiss: () -> Unit,
    private val onAction: (BeBottomSheet) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Dismissal is wired to onClose, and the action to onNavIconClick, which receives the
        // sheet.
        SheetContent(
            sheet = sheet,
            state = state,
            content = content,
            onClose = onDismiss,
            onNavIconClick = onAction,
        )
    }
}
