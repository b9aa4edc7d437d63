/*
 * Renders the bottom sheet footer from the stored sheet, state and two callbacks; the padding
 * argument is ignored.
 */
package unnamed

import androidx.compose.runtime.Composer
import xyz.be.new_core_ui.components.bottom_sheet.BeBottomSheet
import xyz.be.new_core_ui.components.bottom_sheet.BottomSheetUiState
import xyz.be.new_core_ui.components.bottom_sheet.SheetFooter

@Suppress("FunctionName")
internal class BottomSheetFooterContent(
    private val sheet: BeBottomSheet,
    private val state: BottomSheetUiState,
    private val onSheetAction: (BeBottomSheet) -> Unit,
    private val onFooterAction: (BeBottomSheet) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, padding: Int) {
        // The caller's flags are passed on with the lowest bit set, so flags of 4 become 5 and odd
        // flags stay the same.
        SheetFooter(sheet, state, onSheetAction, onFooterAction, composer, flags or 0x1)
    }
}
