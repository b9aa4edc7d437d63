/*
 * Gathers what a text field needs to draw itself and handle input into one immutable value, with a
 * default for each field.
 */
package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Being a data class, copy() lets callers replace one field, such as value, while keeping the
 * rest.
 */
data class TextFieldUiState(
    val size: TextFieldSize = TextFieldSize.BIG,
    val state: TextFieldState = TextFieldState.DEFAULT,
    val focusState: TextFieldFocusState = TextFieldFocusState.DEFAULT,
    val value: String = "",
    val placeholder: String = "",
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
)
