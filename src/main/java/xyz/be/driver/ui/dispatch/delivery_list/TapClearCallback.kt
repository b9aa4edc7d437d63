/*
 * Tap callback that sets the shared pressed state to false each time it is invoked, ignoring the
 * tap position.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class TapClearCallback(
    private val pressed: MutableState<Boolean>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        pressed.value = false
    }
}
