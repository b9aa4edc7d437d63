package xyz.be.new_core_ui.components.navigation_bottombar

/**
 * Layout style of the bottom navigation actions.
 */
enum class NavigationBottomActionType {
    PRIMARY,
    SECONDARY,
    SECOND_PRIMARY,
    GHOST_PRIMARY,
    THREE_ACTION,
    /**
     * Only entry with no same-named NavigationBottomActionBigType value.
     */
    FOUR_ACTION
}
