/*
 * Immutable text area state with a default for every field. Unlike the select and password states,
 * it has no size field. Its keyboard and visual transformation fields default to the Compose
 * library defaults, with the value shown as typed.
 */
package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation

data class TextAreaUiState(
    val state: TextAreaState = TextAreaState.DEFAULT,
    val focusState: TextAreaFocusState = TextAreaFocusState.DEFAULT,
    val value: String = "",
    val placeholder: String = "",
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
)
