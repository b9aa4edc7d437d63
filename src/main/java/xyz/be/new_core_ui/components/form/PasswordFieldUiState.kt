/*
 * Immutable password field state with defaults for size, state, focus, text and placeholder, so
 * callers set only what differs.
 */
package xyz.be.new_core_ui.components.form

data class PasswordFieldUiState(
    val size: PasswordFieldSize = PasswordFieldSize.BIG,
    val fieldState: PasswordFieldState = PasswordFieldState.DEFAULT,
    val focusFieldState: PasswordFieldFocusState = PasswordFieldFocusState.DEFAULT,
    val value: String = "",
    val placeholder: String = ""
)
