/*
 * Orientation choices for a divider: horizontal or vertical.
 */
package xyz.be.new_core_ui.components.divider

enum class DividerDirection {
    HORIZONTAL,
    VERTICAL
}
