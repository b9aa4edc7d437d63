/*
 * Holds what one chip shows: category, type, state, size and label, plus a leading icon and an
 * action icon, each given by an IconType, a resource id and a URL.
 */
package xyz.be.new_core_ui.components.chip

import xyz.be.new_core_ui.common.IconType

data class ChipUiState(
    val category: ChipCategory = ChipCategory.LABEL,
    val type: ChipType = ChipType.NORMAL,
    val state: ChipState = ChipState.ENABLE,
    val size: ChipSize = ChipSize.BIG,
    val label: String = "",
    val iconType: IconType = IconType.LOCAL,
    val iconRes: Int = 0,
    val iconUrl: String = "",
    val actionIconType: IconType = IconType.LOCAL,
    val actionIconRes: Int = 0,
    val actionIconUrl: String = "",
)
