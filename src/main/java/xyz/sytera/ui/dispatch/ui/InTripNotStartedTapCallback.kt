/*
 * Forwards a tap to onTap when not blocked, and the flag never changes afterwards.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

class InTripNotStartedTapCallback(
    private val isBlocked: Boolean,
    private val onTap: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (!isBlocked) onTap()
    }
}
