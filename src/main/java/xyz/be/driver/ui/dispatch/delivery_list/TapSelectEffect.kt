/*
 * Waits for taps in a pointer-input scope and sets one selection flag on each tap.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.TapSelectEffect(
    selected: SnapshotStateList<Boolean>,
    index: Int,
) {
    // Suspends until the pointer-input coroutine is cancelled.
    detectTapGestures(onTap = SelectAction(selected, index))
}
