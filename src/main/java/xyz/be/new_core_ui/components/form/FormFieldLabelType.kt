/*
 * Three label kinds; FormFieldLabelUiState pairs them with link label and URL fields.
 */
package xyz.be.new_core_ui.components.form

enum class FormFieldLabelType {
    DEFAULT,
    REQUIRE,
    LINK
}
