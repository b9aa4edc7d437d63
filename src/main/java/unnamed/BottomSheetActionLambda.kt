/*
 * Binds a bottom sheet to a one-argument action so that it can run as a no-argument callback.
 */
package unnamed

import xyz.be.new_core_ui.components.bottom_sheet.BeBottomSheet

class BottomSheetActionLambda(
    private val action: Function1<BeBottomSheet, Unit>,
    private val bottomSheet: BeBottomSheet,
) : Function0<Unit> {
    override fun invoke() {
        action(bottomSheet)
    }
}
