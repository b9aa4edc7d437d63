/*
 * Holds a checkbox's checked and enabled flags; the defaults give an unchecked, enabled box.
 */
package xyz.be.new_core_ui.components.selection_control

data class CheckBoxUiState(
    val isChecked: Boolean = false,
    val isEnable: Boolean = true,
)
