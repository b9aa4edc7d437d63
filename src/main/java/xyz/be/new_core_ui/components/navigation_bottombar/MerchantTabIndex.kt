package xyz.be.new_core_ui.components.navigation_bottombar

/**
 * Tabs of the Merchant bottom navigation.
 */
enum class MerchantTabIndex {
    /**
     * Declaration order sets ordinals: HOME is 0 and ACCOUNT is 3.
     */
    HOME,
    INCOME,
    NOTIFICATION,
    ACCOUNT
}
