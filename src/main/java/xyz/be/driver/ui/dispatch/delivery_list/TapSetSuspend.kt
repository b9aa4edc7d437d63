/*
 * Sets the pressed flag on every tap in the pointer scope, and detectTapGestures keeps suspending
 * until its coroutine is cancelled.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun TapSetSuspend(
    scope: PointerInputScope,
    pressed: MutableState<Boolean>,
) {
    scope.detectTapGestures(
        onTap = TapSetCallback(pressed),
    )
}
