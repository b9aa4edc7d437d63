/*
 * Wraps a bottom sheet and an action into a no-argument callback that runs the action on that
 * sheet.
 */
package unnamed

import xyz.be.new_core_ui.components.bottom_sheet.BeBottomSheet

internal class InvokeSheetAction(private val action: (BeBottomSheet) -> Unit, private val sheet: BeBottomSheet) : () -> Unit {
    override fun invoke() {
        action.invoke(sheet)
    }
}
