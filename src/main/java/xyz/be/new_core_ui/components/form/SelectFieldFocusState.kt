/*
 * Select field focus options; unlike the text field and text area, it has no SUCCESS value.
 */
package xyz.be.new_core_ui.components.form

enum class SelectFieldFocusState {
    DEFAULT,
    ERROR
}
