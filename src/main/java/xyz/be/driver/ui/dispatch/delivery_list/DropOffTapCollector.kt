/*
 * Waits for taps inside a pointer-input block and reports each one with the fixed drop-off,
 * discarding tap offsets.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import xyz.be.model.DropOffInformation

private suspend fun PointerInputScope.collectDropOffTaps(
  onTap: (DropOffInformation) -> Unit,
  dropOffInfo: DropOffInformation,
) {
  // Does not return until the pointer-input coroutine is cancelled.
  detectTapGestures { onTap(dropOffInfo) }
}
