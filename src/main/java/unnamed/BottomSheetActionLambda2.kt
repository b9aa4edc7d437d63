/*
 * Defers a click handler call, passing it the captured bottom sheet when invoked.
 */
package unnamed

import xyz.be.new_core_ui.components.bottom_sheet.BeBottomSheet

class BottomSheetActionLambda2(
    val click: (BeBottomSheet) -> Unit,
    val bottomSheet: BeBottomSheet,
) : () -> Unit {
    override fun invoke() {
        click(bottomSheet)
    }
}
