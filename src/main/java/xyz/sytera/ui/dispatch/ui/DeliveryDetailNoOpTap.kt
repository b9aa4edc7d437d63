/*
 * Tap callback that ignores the offset and does nothing at all.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

internal object DeliveryDetailNoOpTap : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        return
    }
}
