/*
 * Holds the display state of one check list item: its variant, size and label, plus fields grouped
 * by feature.
 */
package xyz.be.new_core_ui.components.list

import xyz.be.new_core_ui.common.IconType

/**
 * Every property is a read-only val with a default, so callers name only what they set and change
 * values through copy().
 */
data class CheckListUiState(
    val type: CheckListType = CheckListType.NORMAL,
    val size: CheckListSize = CheckListSize.MEDIUM,
    val label: String = "",
    //Check list icon
    val checkListIconType: IconType = IconType.LOCAL,
    val checkListIconRes: Int = 0,
    val checkListIconUrl: String = "",
    //Property
    val propertyLabel: String = "",
    //Icon Action
    val iconActionType: IconType = IconType.LOCAL,
    val iconActionRes: Int = 0,
    val iconActionUrl: String = "",
    //Text
    val textLabel: String = "",
    //badge
    val badgeLabel: String = "",
    //toggle
    val isToggleOn: Boolean = false,
)
