/*
 * Label data: size, type, text, and an action link's label and URL, defaulting to REGULAR, DEFAULT
 * and empty strings.
 */
package xyz.be.new_core_ui.components.form

data class FormFieldLabelUiState(
    val size: FormFieldLabelSize = FormFieldLabelSize.REGULAR,
    val type: FormFieldLabelType = FormFieldLabelType.DEFAULT,
    val label: String = "",
    val actionLinkLabel: String = "",
    val actionLinkUrl: String = ""
)
