/*
 * Draws a one-dp divider line, horizontal or vertical, solid or dashed, in the shared border
 * color.
 */
package xyz.be.new_core_ui.components.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.foundation.color.BeColorUsage

@Composable
fun BeDivider(uiState: DividerUiState) {
    // The strip takes the full length along the direction and 1 dp across, so the Canvas below is
    // a thin strip.
    val modifier = when (uiState.direction) {
        DividerDirection.HORIZONTAL -> Modifier.fillMaxWidth().height(1.dp)
        DividerDirection.VERTICAL -> Modifier.fillMaxHeight().width(1.dp)
    }
    Canvas(modifier) {
        // The line runs through the middle of the thin side: at density 3 a horizontal strip is 3
        // px high, so y is 1.5 px.
        val end = when (uiState.direction) {
            DividerDirection.HORIZONTAL -> Offset(size.width, size.height / 2)
            DividerDirection.VERTICAL -> Offset(size.width / 2, size.height)
        }
        val start = when (uiState.direction) {
            DividerDirection.HORIZONTAL -> Offset(0f, size.height / 2)
            DividerDirection.VERTICAL -> Offset(size.width / 2, 0f)
        }
        // A DASH type uses 4 dp dashes with 4 dp gaps; any other type passes null, which draws a
        // solid line.
        drawLine(
            color = BeColorUsage.borderDefault,
            start = start,
            end = end,
            strokeWidth = 1.dp.toPx(),
            pathEffect = if (uiState.type == DividerType.DASH) PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx())) else null,
        )
    }
}
