/*
 * Text field sizes, the same three values as SelectFieldSize.
 */
package xyz.be.new_core_ui.components.form

enum class TextFieldSize {
    BIG,
    MEDIUM,
    SMALL
}
