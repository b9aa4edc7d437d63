package xyz.be.new_core_ui.components.navigation_topbar

import xyz.be.new_core_ui.common.IconType

/**
 * Holds all UI-related information for rendering a regular top bar.
 */
data class RegularTopBarUiState(
    val type: RegularTopBarType = RegularTopBarType.ONLY_TITLE,
    val state: RegularTopBarState = RegularTopBarState.DEFAULT,
    val title: String = "",
    val iconTitleType: IconType = IconType.LOCAL,
    val iconTitleRes: Int = 0,
    val iconTitleUrl: String = "",
    val searchValue: String = "",
    val searchPlaceHolder: String = "",
    val subTitle: String = "",
    val subTitleIconType: IconType = IconType.LOCAL,
    val subTitleIconRes: Int = 0,
    val subTitleIconUrl: String = "",
    val navigationIconType: IconType = IconType.LOCAL,
    val navigationIconRes: Int = 0,
    val navigationIconUrl: String = "",
    val actionLinkLabel: String = "",
    val actionLinkUrl: String = "",
    val listIconAction: List<RegularTopBarActionIcon> = emptyList()
)
