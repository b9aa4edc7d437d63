/*
 * Holds a radio button's checked and enabled flags; the defaults give an unselected, enabled
 * button.
 */
package xyz.be.new_core_ui.components.selection_control

data class RadioButtonUiState(
    val isChecked: Boolean = false,
    val isEnable: Boolean = true
)
