/*
 * Text field focus options, the widest set in these enums since only it has WARNING.
 */
package xyz.be.new_core_ui.components.form

enum class TextFieldFocusState {
    DEFAULT,
    SUCCESS,
    WARNING,
    ERROR
}
