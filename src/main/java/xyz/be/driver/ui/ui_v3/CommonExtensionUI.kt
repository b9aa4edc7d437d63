/*
 * Turns a button's state holder into a status string.
 */
package xyz.be.driver.ui.ui_v3

import androidx.compose.runtime.MutableState

import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonUiState

/**
 * Only ButtonState.DISABLE gives "disable"; every other state gives "enable".
 */
fun getButtonStatus(state: MutableState<ButtonUiState>): String =
  if (state.value.state == ButtonState.DISABLE) "disable" else "enable"
