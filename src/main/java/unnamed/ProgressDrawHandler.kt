package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import xyz.be.new_core_ui.foundation.color.BeColorUsage

/**
 * Draws the track ring behind a circular progress indicator. The radius is inset by half the
 * stroke so the ring stays inside the bounds. kind tells the screens that share it apart and does
 * not change the drawing.
 */
class ProgressDrawHandler(private val strokeWidth: Dp, private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            drawCircle(
                BeColorUsage.surfacePrimaryDefault,
                radius = size.width / 2 - strokeWidth.toPx() / 2,
                style = Stroke(strokeWidth.toPx()),
            )
        }
    }
}
