/*
 * Runs onTap on a tap only when enabled and not blocked, and both flags are fixed at construction.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

class InTripConditionalTapCallback(
    private val isEnabled: Boolean,
    private val isBlocked: Boolean,
    private val onTap: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (isEnabled && !isBlocked) onTap()
    }
}
