/*
 * Layout kinds for main tabs: two, three or four fixed tabs, or scrollable tabs.
 */
package xyz.be.new_core_ui.components.tabs

enum class MainTabsType {
    FIXED_2_TABS,
    FIXED_3_TABS,
    FIXED_4_TABS,
    SCROLLABLE_TABS,
}
