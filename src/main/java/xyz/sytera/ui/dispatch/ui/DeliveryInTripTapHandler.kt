/*
 * Tap callback that runs onTap only when enabled is true and expanded is false; with enabled true
 * and expanded true, it does nothing.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

internal class DeliveryInTripTapHandler(
    private val enabled: Boolean,
    private val expanded: Boolean,
    private val onTap: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (enabled && !expanded) {
            onTap()
        }
    }
}
