package xyz.be.new_core_ui.components.navigation_bottombar

/**
 * Tabs of the Customer bottom navigation.
 */
enum class CustomerTabIndex {
    /**
     * Declaration order sets ordinals: HOME is 0 and ACCOUNT is 4.
     */
    HOME,
    ACTIVITY,
    NOTIFICATION,
    PROMOTION,
    ACCOUNT
}
