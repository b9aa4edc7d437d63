package xyz.be.new_core_ui.components.navigation_bottombar

/**
 * Presentation style of the big bottom navigation action area.
 */
enum class NavigationBottomActionBigType {
    /**
     * Same first five names as NavigationBottomActionType, which also has FOUR_ACTION.
     */
    PRIMARY,
    SECONDARY,
    SECOND_PRIMARY,
    GHOST_PRIMARY,
    THREE_ACTION
}
