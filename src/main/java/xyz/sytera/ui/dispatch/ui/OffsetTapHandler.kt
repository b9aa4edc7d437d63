/*
 * Adapts a no-argument action to an offset callback by dropping the tap position.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

internal class OffsetTapHandler(private val onTap: Function0<Unit>) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        onTap()
    }
}
