/*
 * Binds a sheet to an action, so a later no-argument call runs the action on that sheet.
 */
package unnamed

import xyz.be.new_core_ui.components.bottom_sheet.BeBottomSheet

class BottomSheetAction(private val action: (BeBottomSheet) -> Unit, val sheet: BeBottomSheet) : () -> Unit {
    override fun invoke() {
        action.invoke(sheet)
    }
}
