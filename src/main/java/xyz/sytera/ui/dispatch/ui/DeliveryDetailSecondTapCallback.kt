/*
 * Adapts a no-argument action into a tap handler, discarding the tap offset.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

class DeliveryDetailSecondTapCallback(
    private val onTap: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onTap()
    }
}
