/*
 * Text area focus options: it adds SUCCESS compared with the select field, but has no WARNING.
 */
package xyz.be.new_core_ui.components.form

enum class TextAreaFocusState {
    DEFAULT,
    SUCCESS,
    ERROR
}
