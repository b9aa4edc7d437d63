/*
 * Four style categories for main tabs: normal and invert, each with a sub variant.
 */
package xyz.be.new_core_ui.components.tabs

enum class MainTabsCategory {
    NORMAL,
    NORMAL_SUB,
    INVERT,
    INVERT_SUB
}
