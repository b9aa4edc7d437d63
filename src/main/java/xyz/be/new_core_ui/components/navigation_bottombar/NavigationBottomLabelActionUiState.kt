/*
 * Immutable display state for a bottom-bar label action: labels, discount text and three icons,
 * each given as an IconType with a resource id and a URL.
 */
package xyz.be.new_core_ui.components.navigation_bottombar

import xyz.be.new_core_ui.common.IconType

/**
 * Every property has a default, so callers pass only what their type needs; copy() derives changed
 * states, and showDiscount is set separately from discountLabel.
 */
data class NavigationBottomLabelActionUiState(
    val type:NavigationBottomLabelActionType =
        NavigationBottomLabelActionType.DEFAULT,
    val primaryLabel:String = "",
    val secondaryLabel:String = "",
    val titleLabel:String = "",
    val valueLabel:String = "",
    val discountLabel:String = "",
    val showDiscount:Boolean = false,
    val iconActionType: IconType = IconType.LOCAL,
    val iconActionRes:Int = 0,
    val iconActionUrl:String = "",
    val navIconActionType:IconType = IconType.LOCAL,
    val navIconActionRes:Int = 0,
    val navIconActionUrl:String = "",
    val discountIconButtonType:IconType = IconType.LOCAL,
    val discountIconButtonRes:Int = 0,
    val discountIconButtonUrl:String = "",
    val discountLabelButton:String = "",
    val badgeLabel:String = "",
    val detailLabel:String = ""
)
