/*
 * Defers a bottom sheet action: invoking it applies the stored action to the stored sheet.
 */
package unnamed

import xyz.be.new_core_ui.components.bottom_sheet.BeBottomSheet

class BottomSheetActionLambda(private val action: (BeBottomSheet) -> Unit, private val sheet: BeBottomSheet) : () -> Unit {
    override fun invoke() = action(sheet)
}
