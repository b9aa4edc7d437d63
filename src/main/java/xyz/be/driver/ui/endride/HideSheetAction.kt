/*
 * Suspend action that hides the given modal bottom sheet when invoked.
 */
package xyz.be.driver.ui.endride

import androidx.compose.material.ModalBottomSheetState

private class HideSheetAction(
    private val sheetState: ModalBottomSheetState
) : suspend () -> Unit {

    override suspend fun invoke() {
        sheetState.hide()
    }
}
