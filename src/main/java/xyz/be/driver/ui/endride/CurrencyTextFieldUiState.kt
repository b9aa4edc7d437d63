/*
 * Bundles a currency text field's size, visual state, focus state, text, placeholder and keyboard
 * settings into one read-only value.
 */
package xyz.be.driver.ui.endride

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions

/**
 * Every property has a default, so a bare constructor call gives a big, default-state, empty
 * field, and copy() can change single properties.
 */
data class CurrencyTextFieldUiState(
        val size: CurrencyTextFieldSize = CurrencyTextFieldSize.BIG,
        val state: CurrencyTextFieldState = CurrencyTextFieldState.DEFAULT,
        val focusState: CurrencyTextFieldFocusState = CurrencyTextFieldFocusState.DEFAULT,
        val value: String = "",
        val placeholder: String = "",
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default
)
