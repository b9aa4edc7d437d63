/*
 * Callback that dismisses the bottom sheet even after its state has been saved.
 */
package unnamed

import xyz.be.new_core_ui.components.bottom_sheet.BeBottomSheet

class DismissSheetAction(private val sheet: BeBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
