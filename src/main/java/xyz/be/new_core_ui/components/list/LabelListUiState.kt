/*
 * Holds the display state of one label list item: variant, size, label, plus fields for a
 * property, two action icons, badge, link, text and toggle.
 */
package xyz.be.new_core_ui.components.list

import xyz.be.new_core_ui.common.IconType

/**
 * Each property is a read-only val with a default; callers build an item with named arguments and
 * update it through copy().
 */
data class LabelListUiState(
    val type: LabelListType = LabelListType.NORMAL,
    val size: LabelListSize = LabelListSize.MEDIUM,
    val label: String = "",
    //Property
    val propertyLabel: String = "",
    //First Action
    val firstActionIconType: IconType = IconType.LOCAL,
    val firstActionIconRes: Int = 0,
    val firstActionIconUrl: String = "",
    //Second Action
    val secondActionIconType: IconType = IconType.LOCAL,
    val secondActionIconRes: Int = 0,
    val secondActionIconUrl: String = "",
    //Badge
    val badgeLabel: String = "",
    //Action link
    val actionLinkLabel: String = "",
    val actionLinkUrl: String = "",
    //Text
    val textLabel: String = "",
    //isToggleOn
    val isToggleOn: Boolean = false,
)
