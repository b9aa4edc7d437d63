/*
 * Tap handler that ignores every tap and its offset entirely.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

object DeliveryDetailNoOpTap : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
    }
}
