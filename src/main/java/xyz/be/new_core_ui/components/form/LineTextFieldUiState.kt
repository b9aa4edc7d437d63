package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation

/**
 * I - LineInput TextField UI State
 */
data class LineTextFieldUiState(

    // Size
    val size: LineTextFieldSize = LineTextFieldSize.BIG,

    // State
    val state: LineTextFieldState = LineTextFieldState.DEFAULT,

    // Focused state
    val focusState: LineTextFieldFocusState = LineTextFieldFocusState.DEFAULT,

    // Value
    val value: String = "",

    // Place holder
    val placeholder: String = "",

    // Keyboard options
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,

    // Visual transformation, it is default [VisualTransformation.None],
    // or use it for password transformation [PasswordVisualTransformation]
    val visualTransformation: VisualTransformation = VisualTransformation.None,

)
