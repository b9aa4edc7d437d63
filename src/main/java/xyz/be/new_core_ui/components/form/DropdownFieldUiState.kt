/*
 * Holds a dropdown field's size, state, text and placeholder, plus an optional icon given as a
 * resource id or a URL. The icon is off by default, and iconType defaults to LOCAL.
 */
package xyz.be.new_core_ui.components.form

import xyz.be.new_core_ui.common.IconType

data class DropdownFieldUiState(
    val size: DropdownFieldSize = DropdownFieldSize.BIG,
    val state: DropdownFieldState = DropdownFieldState.DEFAULT,
    val value: String = "",
    val placeholder: String = "",
    val isIconEnable: Boolean = false,
    val iconType: IconType = IconType.LOCAL,
    val iconRes: Int = 0,
    val iconUrl: String = "",
)
