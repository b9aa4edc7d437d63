/*
 * Tap handler that ignores taps, and the offset is never read.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

object InTripNoOpTap : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
    }
}
