/*
 * Offset callback that runs onTap only if blocked was false at construction, and ignores the
 * position.
 */
package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.geometry.Offset

internal class GuardedTapHandler(private val blocked: Boolean, private val onTap: () -> Unit) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        if (!blocked) {
            onTap()
        }
    }
}
