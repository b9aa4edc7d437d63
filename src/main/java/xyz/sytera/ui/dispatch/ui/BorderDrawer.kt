package xyz.sytera.ui.dispatch.ui

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import xyz.be.new_core_ui.foundation.color.BeColorUsage

/**
 * Example: 48px width and 4px stroke give a 22px radius, with the outer edge at 24px.
 */
internal class BorderDrawer(private val strokeWidth: Dp) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Radius is inset by half the stroke so the ring stays inside the bounds.
            drawCircle(
                BeColorUsage.surfacePrimaryDefault,
                radius = size.width / 2 - strokeWidth.toPx() / 2,
                style = Stroke(strokeWidth.toPx()),
            )
        }
    }
}
