/*
 * Offset listener singleton whose invoke discards its argument and returns.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

internal object NoOpOffsetListener : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
    }
}
