/*
 * Immutable display state for a bottom navigation action bar: a bar type, three text labels, and
 * two icon slots, each carrying an IconType, a resource id and a URL.
 */
package xyz.be.new_core_ui.components.navigation_bottombar

import xyz.be.new_core_ui.common.IconType

/**
 * Every field has a default, so callers can set only what differs and derive new states with
 * copy().
 */
data class NavigationBottomActionUiState(
    val type: NavigationBottomActionType = NavigationBottomActionType.PRIMARY,
    val primaryLabel: String = "",
    val secondaryLabel: String = "",
    val ghostLabel: String = "",
    val firstIconActionType: IconType = IconType.LOCAL,
    val firstIconActionRes: Int = 0,
    val firstIconActionUrl: String = "",
    val secondIconActionType: IconType = IconType.LOCAL,
    val secondIconActionRes: Int = 0,
    val secondIconActionUrl: String = "",
)
