/*
 * Renders the bottom sheet's content by passing the sheet, its current UI state, its content, a
 * dismiss action bound to it, and its navigation-icon click handler to SheetContent.
 */
package unnamed

import androidx.compose.runtime.Composable
import xyz.be.new_core_ui.components.bottom_sheet.BeBottomSheet
import xyz.be.new_core_ui.components.bottom_sheet.SheetContent

class BeBottomSheetContentLambda(private val sheet: BeBottomSheet) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state = sheet.uiState
        SheetContent(
            sheet,
            state,
            sheet.content,
            DismissSheetAction(sheet),
            sheet.onNavIconClick
        )
    }
}
