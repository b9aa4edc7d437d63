/*
 * Places the measured child at the top edge, with a horizontal offset converted from Dp to pixels;
 * a negative offset shifts it left past the parent.
 */
package xyz.be.driver.ui.triprequest

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp

/**
 * Functional object that handles the Placeable.PlacementScope for the negative offset.
 */
internal class PlaceAtOffset(
    private val placeable: Placeable,
    private val measureScope: MeasureScope,
    private val offsetDp: Dp,
) : Placeable.PlacementScope.() -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // The measure scope supplies the density, so x matches the pixel offset used during
            // measurement.
            placeable.place(
                x = with(measureScope) { offsetDp.roundToPx() },
                y = 0,
            )
        }
    }
}
