package xyz.be.new_core_ui.components.navigation_topbar

/**
 * Defines different types of tool bars.
 */
enum class ToolBarType {
    /**
     * Each SEARCH value has a NAVI_ counterpart with the same suffix.
     */
    SEARCH, SEARCH_ICON, SEARCH_BUTTON, SEARCH_BUTTON_ICON,
    NAVI_SEARCH, NAVI_SEARCH_ICON, NAVI_SEARCH_BUTTON, NAVI_SEARCH_BUTTON_ICON
}
