/*
 * Runs the hide callback first, then suspends until the bottom sheet is hidden, so it must be
 * called from a coroutine.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class HideSheetThenTask(
    private val onHide: () -> Unit,
    private val sheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        onHide()
        sheetState.hide()
    }
}
