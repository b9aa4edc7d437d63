/*
 * Holds the two flags BeRadioButton draws from; the defaults give an unchecked, enabled button.
 */
package xyz.be.driver.ui.ui_v3

data class RadioButtonUiState(
    val isChecked: Boolean = false,
    val isEnable: Boolean = true
)
