/*
 * Three size options for a select field, the same values as TextFieldSize.
 */
package xyz.be.new_core_ui.components.form

enum class SelectFieldSize {
    BIG,
    MEDIUM,
    SMALL
}
