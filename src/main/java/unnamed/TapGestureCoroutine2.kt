/*
 * Installs a tap detector on a pointer input scope that, on each tap, runs the given callback and
 * then shows the bottom sheet.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TapGestureCoroutine2(
    private val onTap: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    suspend fun PointerInputScope.detectTaps() {
        // The tap callback cannot suspend, so the suspending show() is launched in the supplied
        // scope after onTap has run.
        detectTapGestures(
            onTap = {
                onTap()
                scope.launch { sheetState.show() }
            }
        )
    }
}
