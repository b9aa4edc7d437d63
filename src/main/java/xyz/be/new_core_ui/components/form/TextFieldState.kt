/*
 * Text field states: every text field focus value plus DISABLE.
 */
package xyz.be.new_core_ui.components.form

enum class TextFieldState {
    DEFAULT,
    DISABLE,
    SUCCESS,
    WARNING,
    ERROR
}
