/*
 * The same four values as InputFieldFocusState, as a separate type for line input fields.
 */
package xyz.be.new_core_ui.components.form

enum class LineInputFieldFocusState {
    DEFAULT,
    SUCCESS,
    WARNING,
    ERROR
}
