package xyz.be.new_core_ui.components.navigation_topbar

/**
 * Defines the state of the tool bar.
 */
enum class ToolBarState {
    /**
     * Same names as RegularTopBarState, but a distinct type; they are not interchangeable.
     */
    DEFAULT, INVERT
}
