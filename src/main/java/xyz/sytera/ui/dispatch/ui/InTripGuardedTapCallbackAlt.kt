/*
 * Same guard as the other class: the state's current value is read on each tap, and true
 * suppresses onTap.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

class InTripGuardedTapCallbackAlt(
    private val onTap: () -> Unit,
    private val state: State<Boolean>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (!state.value) {
            onTap()
        }
    }
}
