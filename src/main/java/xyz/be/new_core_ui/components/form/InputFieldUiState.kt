/*
 * Bundles what an input field needs: size, state and focus state, value and placeholder, left and
 * right icons given as a type plus a resource id or URL, and Compose keyboard options, keyboard
 * actions and visual transformation.
 */
package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation
import xyz.be.new_core_ui.common.IconType

/**
 * Icons default to LOCAL with resource id 0 and an empty URL; only the left icon has a show flag,
 * false by default.
 */
data class InputFieldUiState(
    val size: InputFieldSize = InputFieldSize.BIG,
    val state: InputFieldState = InputFieldState.DEFAULT,
    val focusState: InputFieldFocusState = InputFieldFocusState.DEFAULT,
    val value: String = "",
    val placeholder: String = "",
    val showLeftIcon: Boolean = false,
    val leftIconType: IconType = IconType.LOCAL,
    val leftIconRes: Int = 0,
    val leftIconUrl: String = "",
    val rightIconType: IconType = IconType.LOCAL,
    val rightIconRes: Int = 0,
    val rightIconUrl: String = "",
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val visualTransformation: VisualTransformation = VisualTransformation.None
)
