/*
 * Holds toolbar display values in one immutable data class; changes go through copy().
 */
package xyz.be.new_core_ui.components.navigation_topbar

import xyz.be.new_core_ui.common.IconType

/**
 * All fields have defaults, so callers set only what differs; each icon has an IconType, a
 * resource number and a URL.
 */
data class ToolBarUiState(
    val type: ToolBarType = ToolBarType.SEARCH,
    val state: ToolBarState = ToolBarState.DEFAULT,
    val searchValue: String = "",
    val searchPlaceholder: String = "",
    val iconActionType: IconType = IconType.LOCAL,
    val iconActionRes: Int = 0,
    val iconActionUrl: String = "",
    val buttonActionLabel: String = "",
    val iconNavigationType: IconType = IconType.LOCAL,
    val iconNavigationRes: Int = 0,
    val iconNavigationUrl: String = ""
)
