package xyz.be.new_core_ui.components.navigation_bottombar

import xyz.be.new_core_ui.common.IconType

/**
 * UI state for the big bottom navigation action area.
 */
data class NavigationBottomActionBigUiState(
    val type: NavigationBottomActionBigType = NavigationBottomActionBigType.PRIMARY,

    val primaryLabel: String = "",
    val secondaryLabel: String = "",
    val ghostLabel: String = "",

    val iconActionType: IconType = IconType.LOCAL,
    val iconActionRes: Int = 0,
    val iconActionUrl: String = ""
)
