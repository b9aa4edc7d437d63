/*
 * Tap callback that ignores the offset, reads isExpanded at each tap, and runs onClick only when
 * getBooleanState() returns true.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

internal class DeliveryInTripUnlessCollapsedHandler(
    private val onClick: () -> Unit,
    private val isExpanded: State<Boolean>, // State<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (isExpanded.getBooleanState()) {
            onClick()
        }
    }
}
