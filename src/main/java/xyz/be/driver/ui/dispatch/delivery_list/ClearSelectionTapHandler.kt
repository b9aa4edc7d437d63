/*
 * Suspends inside a pointer-input block and, on every tap, sets the flag at index to false; index
 * must lie within selectedFlags.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.ClearSelectionTapHandler(
    selectedFlags: SnapshotStateList<Boolean>,
    index: Int,
) {
    detectTapGestures(onTap = {
        selectedFlags[index] = false
    })
}
