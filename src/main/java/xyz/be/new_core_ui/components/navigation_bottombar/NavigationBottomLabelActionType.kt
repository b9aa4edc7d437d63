/*
 * Six label action variants; their ordinals follow declaration order, DEFAULT first.
 */
package xyz.be.new_core_ui.components.navigation_bottombar

enum class NavigationBottomLabelActionType{
    DEFAULT,
    LONG_TITLE,
    DISCOUNT_ACTION,
    TITLE_ACTION,
    ICON_TITLE_ACTION,
    DETAIL_ACTION;
}
