/*
 * Immutable toggle state: unchecked and enabled unless told otherwise.
 */
package xyz.be.new_core_ui.components.selection_control

data class ToggleUiState(
    val isChecked: Boolean = false,
    val isEnable: Boolean = true
)
