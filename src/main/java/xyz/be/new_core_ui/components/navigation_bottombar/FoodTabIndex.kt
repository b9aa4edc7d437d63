package xyz.be.new_core_ui.components.navigation_bottombar

/**
 * Tabs of the Food bottom navigation.
 */
enum class FoodTabIndex {
    /**
     * Declaration order sets ordinals: HOME is 0 and LIKES is 3.
     */
    HOME,
    SEARCH,
    ORDERS,
    LIKES
}
