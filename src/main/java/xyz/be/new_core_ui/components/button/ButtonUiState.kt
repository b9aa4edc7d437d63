/*
 * Holds everything a button is drawn from: category, style, width, state and size, plus label and
 * icon; defaults give a full-width, medium, primary label-only button.
 */
package xyz.be.new_core_ui.components.button

import xyz.be.new_core_ui.common.IconType

data class ButtonUiState(
    val category: ButtonCategory = ButtonCategory.LABEL,
    val type: ButtonType = ButtonType.PRIMARY,
    val widthType: ButtonWidthType = ButtonWidthType.FULL,
    val state: ButtonState = ButtonState.DEFAULT,
    val size: ButtonSize = ButtonSize.MEDIUM,
    val label: String = "",
    val iconType: IconType = IconType.LOCAL,
    val iconRes: Int = 0,
    val iconUrl: String = "",
)
