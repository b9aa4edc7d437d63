/*
 * Calls onTap on a tap unless isBlocked, which is captured once at construction.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

class InTripNotAcceptedTapCallback(
    private val isBlocked: Boolean,
    private val onTap: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (!isBlocked) onTap()
    }
}
