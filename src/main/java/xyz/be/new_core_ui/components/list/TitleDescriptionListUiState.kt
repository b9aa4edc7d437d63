/*
 * Immutable state for one title-description list row: a TitleDescriptionType, title, description,
 * property and badge labels, a normal icon, a toggle flag and action icons.
 */
package xyz.be.new_core_ui.components.list

import androidx.annotation.DrawableRes
import xyz.be.new_core_ui.common.IconType

data class TitleDescriptionListUiState(
    val type: TitleDescriptionType = TitleDescriptionType.NORMAL,
    val title: String = "",
    val description: String = "",
    val propertyLabel: String = "",
    val badgeLabel: String = "",
    val iconNormalType: IconType = IconType.LOCAL,
    @DrawableRes val iconNormalRes: Int = 0,
    val iconNormalUrl: String = "",
    val isToggleOn: Boolean = false,
    val listIconAction: List<TitleDescriptionActionIcon> = listOf()
)
