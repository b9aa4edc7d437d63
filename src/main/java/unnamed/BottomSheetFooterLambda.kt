/*
 * Composable lambda that draws the footer of a BeBottomSheet by passing the sheet itself, its UI
 * state and both button click handlers to SheetFooter.
 */
package unnamed

import androidx.compose.runtime.Composable

import xyz.be.new_core_ui.components.bottom_sheet.BeBottomSheet
import xyz.be.new_core_ui.components.bottom_sheet.SheetFooter

class BottomSheetFooterLambda(
    val sheet: BeBottomSheet,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        SheetFooter(
            sheet,
            sheet.uiState,
            sheet.onPrimaryButtonClick,
            sheet.onSecondaryButtonClick
        )
    }
}
