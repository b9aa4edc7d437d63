package xyz.be.new_core_ui.components.navigation_topbar

/**
 * Defines the state of the top bar.
 */
enum class RegularTopBarState {
    /**
     * DEFAULT is the value RegularTopBarUiState takes when no state is given.
     */
    DEFAULT, INVERT
}
