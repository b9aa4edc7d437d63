/*
 * Lists a dropdown field's display states: normal, disabled or error. DropdownFieldUiState
 * defaults to DEFAULT.
 */
package xyz.be.new_core_ui.components.form

enum class DropdownFieldState {
    DEFAULT,
    DISABLE,
    ERROR,
}
