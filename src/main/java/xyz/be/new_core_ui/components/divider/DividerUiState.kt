/*
 * Holds the divider's look and orientation, defaulting to a horizontal line.
 */
package xyz.be.new_core_ui.components.divider

data class DividerUiState(
    val type: DividerType = DividerType.LINE,
    val direction: DividerDirection = DividerDirection.HORIZONTAL,
)
