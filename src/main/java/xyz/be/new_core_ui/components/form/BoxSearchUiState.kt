/*
 * Holds a search box's size, style, current text and placeholder, plus the keyboard options,
 * keyboard actions and visual transformation for its text input. With no arguments it describes an
 * empty BIG, NORMAL box with no transformation.
 */
package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation

data class BoxSearchUiState(
    val size: BoxSearchSize = BoxSearchSize.BIG,
    val type: BoxSearchType = BoxSearchType.NORMAL,
    val value: String = "",
    val placeholder: String = "",
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
)
