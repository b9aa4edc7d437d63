/*
 * Text area states: every text area focus value plus DISABLE.
 */
package xyz.be.new_core_ui.components.form

enum class TextAreaState {
    DEFAULT,
    DISABLE,
    SUCCESS,
    ERROR
}
