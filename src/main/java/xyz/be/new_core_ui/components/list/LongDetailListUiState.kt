/*
 * Immutable state for one long-detail list row, combining its LongDetailListType with text, an
 * image source, a property label, action icons and a toggle flag.
 */
package xyz.be.new_core_ui.components.list

import androidx.annotation.DrawableRes
import xyz.be.new_core_ui.common.ImageResourceType

/**
 * Every field has a default, so callers can set only the fields they need through named arguments.
 */
data class LongDetailListUiState(
    val type: LongDetailListType = LongDetailListType.NORMAL,
    val title: String = "",
    val description: String = "",
    val imageResourceType: ImageResourceType = ImageResourceType.REMOTE,
    val imageUrl: String = "",
    @DrawableRes val imageResId: Int = 0,
    val propertyLabel: String = "",
    val listIconAction: List<LongDetailIconAction> = listOf(),
    val isToggleOn: Boolean = false
)
