/*
 * Badge state that bundles layout category, style type, size and label text, plus the icon fields
 * iconType, iconRes and iconUrl.
 */
package xyz.be.new_core_ui.components.badge

import xyz.be.new_core_ui.common.IconType

data class BadgeUiState(
    val category: BadgeCategory = BadgeCategory.LABEL,
    val type: BadgeType = BadgeType.GENERAL,
    val size: BadgeSize = BadgeSize.BIG,
    val label: String = "",
    val iconType : IconType = IconType.LOCAL,
    val iconRes : Int = 0,
    val iconUrl : String = ""
)
