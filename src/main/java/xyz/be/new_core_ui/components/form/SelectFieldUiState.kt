/*
 * Immutable select field state with a default for every field, so callers override only what
 * changes. Size, state and focus choose how the field looks, while value and placeholder hold its
 * text.
 */
package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation

data class SelectFieldUiState(
    val size: SelectFieldSize = SelectFieldSize.BIG,
    val state: SelectFieldState = SelectFieldState.DEFAULT,
    val focusState: SelectFieldFocusState = SelectFieldFocusState.DEFAULT,
    val value: String = "",
    val placeholder: String = "",
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
)
