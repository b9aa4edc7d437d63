package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

/**
 * The tap offset is ignored, and onClick runs only while enabled is true.
 */
internal class DeliveryDetailTapHandler(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (enabled) {
            onClick()
        }
    }
}
