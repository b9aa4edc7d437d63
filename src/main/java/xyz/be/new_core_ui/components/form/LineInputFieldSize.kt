/*
 * The same three sizes as InputFieldSize, as a separate type for line input fields.
 */
package xyz.be.new_core_ui.components.form

enum class LineInputFieldSize {
    BIG,
    MEDIUM,
    SMALL
}
