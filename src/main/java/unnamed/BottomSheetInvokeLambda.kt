/*
 * Wraps an action and one bottom sheet into a no-argument callback that runs the action on that
 * sheet.
 */
package unnamed

import xyz.be.new_core_ui.components.bottom_sheet.BeBottomSheet

class BottomSheetInvokeLambda(
    private val action: Function1<BeBottomSheet, Unit>,
    private val sheet: BeBottomSheet,
) : Function0<Unit> {
    override operator fun invoke() {
        action.invoke(sheet)
    }
}
