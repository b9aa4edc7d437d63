/*
 * Supplies empty bodies for the placed, remeasured and lookahead-placed callbacks; each one
 * ignores its node, which may be null, and its coordinates or size argument.
 */
package unnamed

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LookaheadLayoutCoordinates
import androidx.compose.ui.node.LayoutAwareModifierNode

/**
 * Default, empty placement callbacks of [LayoutAwareModifierNode].
 */
object LayoutAwareNodeHelper {

    fun onPlaced(node: LayoutAwareModifierNode?, coordinates: LayoutCoordinates) {
    }

    fun onRemeasured(node: LayoutAwareModifierNode?, size: Long) {
    }

    fun onLookaheadPlaced(node: LayoutAwareModifierNode?, coordinates: LookaheadLayoutCoordinates) {
    }
}
