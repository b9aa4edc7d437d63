/*
 * Measures the single child wider than the incoming constraints and reports a smaller width back,
 * then hands placement to PlaceAtOffset, which shifts the child left.
 */
package xyz.be.driver.ui.triprequest

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

/**
 * Layout block that lets the content extend 16.dp past both horizontal edges.
 */
internal object NegativeOffsetMeasurePolicy : MeasureScope.(Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult =
        with(scope) {
            val offsetDp = (-16).dp
            val offsetPx = offsetDp.roundToPx()
            // offsetPx is negative, so -offsetPx * 2 widens the bounds; at density 2, 16.dp is 32
            // px, so the bounds grow by 64 px and adding offsetPx * 2 removes those 64 px from the
            // reported width.
            val placeable =
                measurable.measure(constraints.offset(horizontal = -offsetPx * 2))
            layout(
                width = placeable.width + offsetPx * 2,
                height = placeable.height,
                placementBlock = PlaceAtOffset(placeable, this, offsetDp),
            )
        }
}
