/*
 * Two label sizes; FormFieldLabelUiState defaults to REGULAR.
 */
package xyz.be.new_core_ui.components.form

enum class FormFieldLabelSize {
    REGULAR,
    BOLD
}
