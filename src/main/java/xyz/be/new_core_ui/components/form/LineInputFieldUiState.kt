package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation
import xyz.be.new_core_ui.common.IconType

/**
 * I - LineInput TextField UI State
 */
data class LineInputFieldUiState(

    // Size
    val size: LineInputFieldSize = LineInputFieldSize.BIG,

    // State
    val state: LineInputFieldState = LineInputFieldState.DEFAULT,

    // Focused state
    val focusState: LineInputFieldFocusState = LineInputFieldFocusState.DEFAULT,

    // Value
    val value: String = "",

    // Place holder
    val placeholder: String = "",

    // Left icon
    val showLeftIcon: Boolean = false,
    val leftIconType: IconType = IconType.LOCAL,
    val leftIconRes: Int = 0,
    val leftIconUrl: String = "",

    // Right icon
    val rightIconType: IconType = IconType.LOCAL,
    val rightIconRes: Int = 0,
    val rightIconUrl: String = "",

    // Keyboard options
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,

    // Visual transformation, it is default [VisualTransformation.None],
    // or use it for password transformation [PasswordVisualTransformation]
    val visualTransformation: VisualTransformation = VisualTransformation.None

)
