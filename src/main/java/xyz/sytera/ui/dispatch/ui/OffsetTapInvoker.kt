/*
 * Offset callback that drops the position and runs onTap on each call.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

internal class OffsetTapInvoker(private val onTap: () -> Unit) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        onTap()
    }
}
