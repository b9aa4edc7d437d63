/*
 * Lists every regular top bar variant as an enum constant; names join the parts each variant
 * includes.
 */
package xyz.be.new_core_ui.components.navigation_topbar

/**
 * Defines different types of top bars.
 */
enum class RegularTopBarType {
    ONLY_TITLE, TITLE_SEARCH, TITLE, TITLE_ACTION,
    NAVIGATION_TITLE, NAVIGATION_TITLE_ACTION,
    TITLE_SUBTITLE, TITLE_SUBTITLE_ACTION,
    NAVIGATION_TITLE_SUBTITLE, NAVIGATION_TITLE_SUBTITLE_ACTION
}
