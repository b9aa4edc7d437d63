/*
 * The same five values as InputFieldState, as a separate type for line input fields.
 */
package xyz.be.new_core_ui.components.form

enum class LineInputFieldState {
    DEFAULT,
    DISABLE,
    SUCCESS,
    WARNING,
    ERROR
}
