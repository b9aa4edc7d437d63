/*
 * Five input states including DISABLE, held apart from focusState in InputFieldUiState; both
 * default to DEFAULT.
 */
package xyz.be.new_core_ui.components.form

enum class InputFieldState {
    DEFAULT,
    DISABLE,
    SUCCESS,
    WARNING,
    ERROR
}
