/*
 * Lists the kinds of caption a form field can show, from status tones to an action link or a
 * count.
 */
package xyz.be.new_core_ui.components.form

enum class FormFieldCaptionType {
    DEFAULT,
    SUCCESS,
    WARNING,
    ERROR,
    ACTION_LINK,
    COUNT,
}
