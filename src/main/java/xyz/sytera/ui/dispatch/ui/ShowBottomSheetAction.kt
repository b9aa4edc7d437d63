/*
 * Suspends while the given modal bottom sheet state animates to shown, returning once show()
 * completes.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class ShowBottomSheetAction(
    val sheetState: ModalBottomSheetState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        return sheetState.show()
    }
}
