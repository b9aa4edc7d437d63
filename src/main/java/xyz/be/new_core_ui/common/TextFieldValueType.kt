/*
 * Marks whether a text field's value is held as a plain String or a TextFieldValue.
 */
package xyz.be.new_core_ui.common

enum class TextFieldValueType {
    STRING_VALUE, TEXT_FIELD_VALUE
}
