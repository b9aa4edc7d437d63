package xyz.be.new_core_ui.components.navigation_topbar

import xyz.be.new_core_ui.common.IconType

/**
 * Represents an action icon used in the top bar.
 */
data class RegularTopBarActionIcon(
    val type: IconType = IconType.LOCAL,
    val resId: Int = 0,
    val url: String = ""
)
