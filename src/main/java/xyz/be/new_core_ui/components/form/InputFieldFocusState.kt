/*
 * Four focus states, the InputFieldState values without DISABLE; InputFieldUiState.focusState
 * defaults to DEFAULT.
 */
package xyz.be.new_core_ui.components.form

enum class InputFieldFocusState {
    DEFAULT,
    SUCCESS,
    WARNING,
    ERROR
}
