/*
 * Caption data for a form field: type, text, link URL, and a count with its maxCount, all
 * defaulted to DEFAULT, empty or zero.
 */
package xyz.be.new_core_ui.components.form

data class FormFieldCaptionUiState(
    val type: FormFieldCaptionType = FormFieldCaptionType.DEFAULT,
    val caption: String = "",
    val actionLinkUrl: String = "",
    val count: Int = 0,
    val maxCount: Int = 0
)
